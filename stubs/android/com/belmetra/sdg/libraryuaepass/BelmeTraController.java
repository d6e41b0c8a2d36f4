// Stand-in for the UAE PASS SDK (not served by any registry): a plain sign-in service, only the members this app calls.
package com.belmetra.sdg.libraryuaepass;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belmetra.sdg.libraryuaepass.business.Environment;
import com.belmetra.sdg.libraryuaepass.business.authentication.BelmeTraAuthenticationBusiness;
import com.belmetra.sdg.libraryuaepass.business.authentication.model.BelmeTraAccessTokenRequestModel;
import com.belmetra.sdg.libraryuaepass.business.profile.model.BelmeTraProfileRequestModel;

import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sign-in with UAE PASS (OAuth 2 code flow at the identity server of the request's environment):
 * getAccessToken opens the sign-in page (the UAE PASS app or a browser) for the fragment's result,
 * the fragment hands the redirect to resume, the code is exchanged for the session's access token;
 * getUserProfile then reads the signed-in user's profile. Requests honour the system property
 * "ia.server.url" as the app's own HTTP clients do. Callbacks run on the main thread.
 */
public final class BelmeTraController {

    public static final int REQUEST_CODE = 0xBE7A;

    public interface AccessTokenCallback {
        void onToken(String accessToken, String error);
    }

    public interface ProfileCallback {
        /** The profile as JSON (uuid, idn, email, mobile, fullnameEN, ...), or null and an error. */
        void onProfile(String profile, String error);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static BelmeTraAccessTokenRequestModel pendingModel;
    private static AccessTokenCallback pendingCallback;
    private static String state;
    private static String accessToken;

    private BelmeTraController() {
    }

    public static void getAccessToken(Fragment fragment, BelmeTraAccessTokenRequestModel model, AccessTokenCallback callback) {
        pendingModel = model;
        pendingCallback = callback;
        state = UUID.randomUUID().toString();
        Uri uri = Uri.parse(BelmeTraAuthenticationBusiness.getBaseURL(model.getEnvironment()) + "idshub/authorize").buildUpon()
                .appendQueryParameter("response_type", model.getResponseType())
                .appendQueryParameter("client_id", model.getClientId())
                .appendQueryParameter("redirect_uri", model.getRedirectUrl())
                .appendQueryParameter("scope", model.getScope())
                .appendQueryParameter("acr_values", model.getAcrValues())
                .appendQueryParameter("state", state)
                .build();
        fragment.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE);
    }

    /** The sign-in page's redirect (null when the user went back): exchanges its code for the token. */
    public static void resume(Uri redirect) {
        AccessTokenCallback callback = pendingCallback;
        BelmeTraAccessTokenRequestModel model = pendingModel;
        pendingCallback = null;
        if (callback == null) return;
        String code = redirect == null ? null : redirect.getQueryParameter("code");
        if (code == null || !state.equals(redirect.getQueryParameter("state"))) {
            callback.onToken(null, redirect == null ? null : redirect.getQueryParameter("error_description"));
            return;
        }
        String query = "idshub/token?grant_type=authorization_code&code=" + Uri.encode(code)
                + "&redirect_uri=" + Uri.encode(model.getRedirectUrl());
        send(request(model.getEnvironment(), query)
                .header("Authorization", Credentials.basic(model.getClientId(), model.getClientSecret()))
                .post(RequestBody.create(null, new byte[0])).build(), (body, error) -> {
            accessToken = body == null ? null : body.optString("access_token", null);
            callback.onToken(accessToken, error);
        });
    }

    /** The profile of the user signed in by getAccessToken. */
    public static void getUserProfile(BelmeTraProfileRequestModel model, ProfileCallback callback) {
        send(request(model.getEnvironment(), "idshub/userinfo").header("Authorization", "Bearer " + accessToken).build(),
                (body, error) -> callback.onProfile(body == null ? null : body.toString(), error));
    }

    private static Request.Builder request(Environment environment, String path) {
        HttpUrl url = HttpUrl.parse(BelmeTraAuthenticationBusiness.getBaseURL(environment) + path);
        String server = System.getProperty("ia.server.url");
        HttpUrl to = server == null ? null : HttpUrl.parse(server);
        if (to == null) return new Request.Builder().url(url);
        return new Request.Builder().url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                .header("X-Original-Host", url.host());
    }

    private interface Answer {
        void on(JSONObject body, String error);
    }

    private static void send(Request request, Answer answer) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.on(null, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JSONObject body;
                try {
                    body = new JSONObject(text);
                } catch (org.json.JSONException e) {
                    body = new JSONObject();
                }
                JSONObject ok = response.isSuccessful() ? body : null;
                String error = body.optString("error_description", response.message());
                main.post(() -> answer.on(ok, ok == null ? error : null));
            }
        });
    }
}

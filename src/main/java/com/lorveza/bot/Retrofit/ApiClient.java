package com.lorveza.bot.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.lorveza.bot.Util.Keys;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit client for the bot service. Its base url is Keys.LORVEZA_BASE up to the last "/",
 * so ApiInterface's "MessageHandler" resolves to Keys.LORVEZA_BASE itself.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    /**
     * The scalars converter comes first so that Call<String> gets the raw reply body; the Gson
     * converter writes the @Body Message. Replies come back on the main thread, as Retrofit does
     * on a device, on any JVM.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            String baseUrl = Keys.LORVEZA_BASE.substring(0, Keys.LORVEZA_BASE.lastIndexOf('/') + 1);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The bot's HTTP client. When the system property "ia.server.url" names a server, every
     * request goes there instead, with the host it was meant for in the header X-Original-Host.
     */
    public static OkHttpClient httpClient() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty("ia.server.url");
            HttpUrl to = server == null ? null : HttpUrl.parse(server);
            if (to == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
        }).build();
    }
}

/*
 * Exercises the app's network layer and the underlying HTTP library against a StandInServer
 * started before each test and stopped after it. The first three tests call ContactViewModel or
 * ApiController and poll the returned LiveData, using a resumed LifecycleOwner so observers are
 * active. The last test builds a small client, logic layer and Retrofit interface on the library's
 * abstract classes, then checks a JSON post that succeeds and a 404 that shows an error dialog.
 * Callbacks and LiveData fill in asynchronously, so each test waits for a non-null value with a
 * timeout before asserting.
 */
package com.ia.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.sdg.librarynetwork.SDGAbstractHttpClient;
import com.belmetra.sdg.librarynetwork.business.AbstractLogicLayer;
import com.belmetra.sdg.librarynetwork.model.SDGResponse;
import com.belmetra.sdg.librarynetwork.model.SDGResponseCallback;
import com.belmetra.sdg.librarynetwork.model.SDGResponseError;
import com.ia.general.data.controller.ApiController;
import com.ia.general.ui.contactandsupport.viewmodel.ContactViewModel;
import com.org.leo.data.network.LiveDataList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import stubs.server.StandInServer;

/** The app's network layer (ApiController and the view models) and the librarynetwork library against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private StandInServer server;
    /**
     * Lifecycle owner shared by every test; its registry is moved to RESUMED in an instance
     * initializer, so any LiveData observed with it counts as active from the start.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);
        { registry.setCurrentState(Lifecycle.State.RESUMED); }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    @Test
    public void feedbackIsKeptByTheServerAndReportedAsSent() {
        ContactViewModel viewModel = new ContactViewModel();
        // The view model is given the owner, and its result LiveData stays null until the server
        // answers; the wait below relies on that.
        viewModel.submitFeedBack(owner, "Licence", "Sara Ali", "sara@mail.example", "0501234567", "When is my renewal due?");

        AppDriver.waitUntil(() -> viewModel.getSubmitFeedBackLiveData().getValue() != null, 10000);
        assertTrue(viewModel.getSubmitFeedBackLiveData().getValue());
        // The server records each contact message as a JSON object, so the first record's Message
        // field must equal the text sent.
        assertEquals("When is my renewal due?", server.contactMessages().get(0).get("Message").getAsString());
    }

    @Test
    public void serverRejectionEndsAsFailureWithTheServerMessage() {
        ContactViewModel viewModel = new ContactViewModel();
        // The malformed e-mail makes the server reject the message, and the view model reduces
        // that to false.
        viewModel.submitFeedBack(owner, "Licence", "Sara Ali", "not-an-email", "0501234567", "Hello");
        AppDriver.waitUntil(() -> viewModel.getSubmitFeedBackLiveData().getValue() != null, 10000);
        assertFalse(viewModel.getSubmitFeedBackLiveData().getValue());

        // The same rejected request is sent through ApiController directly, because its
        // LiveDataObj keeps the server's message, which the view model's Boolean does not carry.
        MutableLiveData<com.org.leo.data.network.LiveDataObj> data = ApiController.Companion.getInstance()
                .submitFeedBack("Licence", "Sara Ali", "not-an-email", "0501234567", "Hello");
        // An empty observer keeps the LiveData active under the resumed owner while the test polls
        // getValue.
        data.observe(owner, x -> { });
        AppDriver.waitUntil(() -> data.getValue() != null, 10000);
        assertFalse(data.getValue().getSuccess());
        assertEquals("The e-mail address is not valid.", data.getValue().getMessage());
        // A rejected message must not be stored on the server.
        assertTrue(server.contactMessages().isEmpty());
    }

    @Test
    public void unreachableServerEndsAsFailureWithTheNetworkError() {
        // Stopping the server before the call makes the connection itself fail, so the failure
        // comes from the network rather than from a server reply.
        server.stop();
        MutableLiveData<LiveDataList> data = ApiController.Companion.getInstance().getNewsInfo(2);
        data.observe(owner, x -> { });
        AppDriver.waitUntil(() -> data.getValue() != null, 15000);
        assertFalse(data.getValue().getSuccess());
        assertNotNull(data.getValue().getMessage());
        // The message must be non-empty text describing the network error, not just present.
        assertFalse(data.getValue().getMessage().isEmpty());
    }

    // ---- the README's "Network library example"

    interface FeedbackApi {
        /**
         * Paths are resolved against the base URL given to the client; the second path is one the
         * server does not serve, so it answers 404.
         */
        @POST("Api/SaveUserFeedbackToSharepoint")
        Call<String> save(@Body RequestBody body);

        @GET("Api/NoSuchCall")
        Call<String> missing();
    }

    static class StandInClient extends SDGAbstractHttpClient {
        StandInClient(String url) {
            super(url, null, null);
        }
    }

    /**
     * The constructor must assign the inherited client before calling createRequester, since the
     * API proxy is built from that client.
     */
    static class FeedbackLogic extends AbstractLogicLayer {
        final FeedbackApi api;

        FeedbackLogic(String url) {
            client = new StandInClient(url);
            api = client.createRequester(FeedbackApi.class);
        }

        void save(int rating, SDGResponseCallback<String> callback) {
            // The JSON is built by concatenation; for a rating of 5 the body is
            // {"Rating":5,"Comment":"Quick service"}, and enqueue sends it asynchronously and
            // reports to the callback.
            enqueue(api.save(getBody("{\"Rating\":" + rating + ",\"Comment\":\"Quick service\"}")), callback);
        }

        void missing(SDGResponseCallback<String> callback) {
            enqueue(api.missing(), callback);
        }
    }

    @Test
    public void libraryPostsJsonAndShowsAFailureDialog() {
        // A real, set-up activity is needed because the failure path shows an AlertDialog on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackLogic logic = new FeedbackLogic(server.url());
        // AtomicReference holders let the callback, which runs off the test thread, hand results
        // to the polling waits.
        AtomicReference<String> reply = new AtomicReference<>();
        AtomicReference<SDGResponseError> failure = new AtomicReference<>();
        SDGResponseCallback<String> callback = new SDGResponseCallback<String>() {
            @Override
            public void onResponse(SDGResponse<String> response) {
                reply.set(response.body());
            }

            @Override
            public void onFailure(SDGResponseError error) {
                failure.set(error);
                // handleError shows a dialog, so it is posted to the activity's UI thread rather
                // than run on the callback's thread.
                activity.runOnUiThread(() -> error.handleError(activity));
            }
        };

        logic.save(5, callback);
        AppDriver.waitUntil(() -> reply.get() != null, 10000);
        assertTrue(reply.get().contains("Thank you for your feedback."));
        assertEquals(1, server.appFeedback().size());

        // The same callback is reused; this call fails, so only the failure holder and the dialog
        // change.
        logic.missing(callback);
        // Both the recorded error and the dialog are awaited, since the dialog appears only after
        // the posted UI task runs.
        AppDriver.waitUntil(() -> failure.get() != null && ShadowDialog.getLatestDialog() != null, 10000);
        assertEquals(404, failure.get().code());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text for this 404 is the shared module's service-down string, read through
        // the activity so the locale matches.
        assertEquals(activity.getString(com.ia.share.module.R.string.err_service_down),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // dismissed other than by Cancel, the code is freed for the next failure
        dialog.dismiss();
        // A short idle lets the dismissal's listener run before the static error map is read.
        AppDriver.idle(100);
        // SDGResponseError.errors is keyed by HTTP code; a false entry for 404 means another 404
        // may show its dialog again.
        assertFalse(SDGResponseError.errors.get(404, false));
    }
}

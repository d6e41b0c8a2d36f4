/*
 * Runs Retrofit calls for subclasses and turns their results into SDGResponse or SDGResponseError
 * for an SDGResponseCallback. enqueue starts an asynchronous call and records it in the shared
 * calls list. Either Retrofit callback reports to the caller's callback, if there is one, and then
 * drops the call from the list. execute runs a call synchronously on the current thread.
 * cancelAllRequest cancels the client, if one is set, and every call still tracked. getBody wraps
 * a JSON string as a request body.
 */
package com.belmetra.sdg.librarynetwork.business;

import android.util.Log;

import com.belmetra.sdg.librarynetwork.SDGAbstractHttpClient;
import com.belmetra.sdg.librarynetwork.model.SDGResponse;
import com.belmetra.sdg.librarynetwork.model.SDGResponseCallback;
import com.belmetra.sdg.librarynetwork.model.SDGResponseError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractLogicLayer {
    private static final String TAG = AbstractLogicLayer.class.getName();
    /**
     * In-flight asynchronous calls: a call is added right after it is enqueued and removed in
     * whichever callback finishes it, so cancelAllRequest only sees calls that have not completed.
     */
    public List<Call> calls = new ArrayList<>();

    protected SDGAbstractHttpClient client;


    public <T> void enqueue(Call<T> call, SDGResponseCallback<T> callback) {

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                // A null callback is allowed; the call is still tracked and removed.
                if (callback != null)
                    sendSuccess(response, callback);

                calls.remove(call);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {

                if (callback != null)
                    sendFailure(call, t, callback);

                calls.remove(call);
            }



        });

        calls.add(call);
    }

    public <T> SDGResponse<T> execute(Call<T> call) {

        try {
            Response<T> response = call.execute();
            // A non-2xx status still returns an SDGResponse, with isSuccessful false and the null
            // body Retrofit gives for unsuccessful responses.
            SDGResponse sdgResponse = new SDGResponse(response.isSuccessful(), response.code(), response.body());
            sdgResponse.setHeaders(response.headers());
            return sdgResponse;
        } catch (IOException e) {
            // A network or I/O failure yields null, so callers must check for null before reading
            // the result.
            return null;
        }


    }

    /**
     * Despite its name, this routes both outcomes: 2xx goes to onResponse, and any other status
     * becomes an error carrying the status code and the HTTP message as cause.
     */
    public <T> void sendSuccess(Response<T> response, SDGResponseCallback<T> callback) {

        if (response.isSuccessful()) {

            SDGResponse sdgResponse = new SDGResponse(response.isSuccessful(), response.code(), response.body());
            sdgResponse.setHeaders(response.headers());

            callback.onResponse(sdgResponse);
            return;

        }

        SDGResponseError error = new SDGResponseError(response.code(), new Throwable(response.message()));

        try {

            // string() reads and closes the error body; if reading fails, errorMessage stays null
            // and the error is still delivered after logging.
            String errorBody = response.errorBody().string();
            error.setErrorMessage(errorBody);

        } catch (IOException e) {

            Log.d(TAG, String.valueOf(e.getMessage()));

        }

        callback.onFailure(error);
    }

    public <T> void sendSuccess(T body, SDGResponseCallback<T> callback) {
        // Wraps a body that did not come from an HTTP call as a successful response with code 200.
        sendSuccess(new SDGResponse(true, 200, body), callback);
    }

    public <T> void sendSuccess(SDGResponse<T> response, SDGResponseCallback<T> callback) {
        callback.onResponse(response);
    }

    public <T> void sendFailure(Call<T> call, Throwable t, SDGResponseCallback<T> callback) {

        SDGResponseError error = new SDGResponseError(t);
        // Records whether the failure came from cancel(), so SDGResponseError.handleError can skip
        // showing a dialog for it.
        error.setCancelled(call.isCanceled());

        sendFailure(error, callback);
    }

    public <T> void sendFailure(SDGResponseError error, SDGResponseCallback<T> callback) {
        callback.onFailure(error);
    }

    public void cancelAllRequest() {

        if(client != null)
        client.cancelAll();

        // Iterator.remove lets the list be emptied during the loop without a
        // ConcurrentModificationException.
        Iterator<Call> iterator = calls.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
            iterator.remove();
        }


    }

    /**
     * The string is sent as is with a JSON UTF-8 media type; it is not validated as JSON.
     */
    public RequestBody getBody(String jsonObject) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject);
    }
}

package com.lorveza.bot.HttpRequests;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.lorveza.bot.Models.RatingModels.RatingResponseModel;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the rating JSON to url off the main thread. onDone runs on the main thread with the parsed
 * reply; onFail runs on the background thread when the request fails, the status is not a success
 * or the reply cannot be read.
 */
public class SendRatingRequest extends AsyncTask<Void, Void, RatingResponseModel> {

    private String url;
    private String json;
    private onRequestComplereListener listener;

    public SendRatingRequest(String url, String json, onRequestComplereListener listener) {
        this.url = url;
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected RatingResponseModel doInBackground(Void... voids) {
        try {
            OkHttpClient client = com.lorveza.bot.Retrofit.ApiClient.httpClient();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    RatingResponseModel model = new Gson().fromJson(response.body().string(), RatingResponseModel.class);
                    if (model != null) {
                        return model;
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("Recording_Log", String.valueOf(e));
        }
        if (listener != null) {
            listener.onFail();
        }
        return null;
    }

    @Override
    protected void onPostExecute(RatingResponseModel ratingResponseModel) {
        if (ratingResponseModel != null && listener != null) {
            listener.onDone(ratingResponseModel);
        }
    }

    public interface onRequestComplereListener {
        void onDone(RatingResponseModel ratingResponseModel);

        void onFail();
    }
}

package com.lorveza.bot.Retrofit;

import com.lorveza.bot.Util.Keys;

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
     * converter writes the @Body Message.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            String baseUrl = Keys.LORVEZA_BASE.substring(0, Keys.LORVEZA_BASE.lastIndexOf('/') + 1);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

/*
 * Retrofit endpoint that posts a Message as the JSON body to MessageHandler and yields the raw
 * reply text.
 */
package com.lorveza.bot.Retrofit;

import com.lorveza.bot.Models.Message;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("MessageHandler")
    Call<String> BotResponse(@Body Message query, @Header("Content-Type") String contentType);
}

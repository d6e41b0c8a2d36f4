package com.lorveza.bot.Models.RatingModels;

/**
 * The rating server's answer: {"response": true} when the rating was stored.
 */
public class RatingResponseModel {

    private boolean response;

    public boolean isResponse() {
        return response;
    }
}

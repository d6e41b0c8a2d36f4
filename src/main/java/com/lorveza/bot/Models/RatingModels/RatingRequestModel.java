/*
 * A mutable bean that first carries the questions of the form and then carries the user's answers
 * back in the same objects. Each QuestionsBean keeps its answer in rating, option or text, and
 * which one applies depends on its type.
 */
package com.lorveza.bot.Models.RatingModels;

import java.util.ArrayList;
import java.util.List;

/**
 * The rating form, read from its JSON and sent back with the answers. Question types: 1 stars, 2
 * one option of several, 3 free text, 4 the submit and rate-later buttons (local only).
 */
public class RatingRequestModel {

    private String recepient_id;
    /**
     * Starts as an empty list, so getQuestions returns a list rather than null until setQuestions
     * replaces it.
     */
    private List<QuestionsBean> questions = new ArrayList<>();

    public String getRecepient_id() {
        return recepient_id;
    }

    public void setRecepient_id(String recepient_id) {
        this.recepient_id = recepient_id;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list are seen here.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {
        private int id;
        private String question;
        private int type;
        /**
         * rating, option and text cover every question type, but only the one matching type is
         * meant to be filled. The ints default to 0, so an unanswered stars question reads as
         * rating 0.
         */
        private int rating;
        /**
         * The labels shown for a type 2 question; option holds the user's pick from them as an
         * int.
         */
        private List<String> options;
        private int option;
        private String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public int getOption() {
            return option;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

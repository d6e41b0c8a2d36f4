/*
 * Holds one choice as a text and a payload string, both stored as given with no checks.
 */
package com.lorveza.bot.Models;

public class Choices_Data {

    String Text, Payload;

    public Choices_Data(String text, String payload) {
        Text = text;
        Payload = payload;

    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getPayload() {
        return Payload;
    }

    public void setPayload(String payload) {
        Payload = payload;
    }

}

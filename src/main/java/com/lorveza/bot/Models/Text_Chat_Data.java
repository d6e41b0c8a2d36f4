package com.lorveza.bot.Models;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One row of the chat list. layout names the row kind ("USER_TEXT", "BOT_TEXT", "CHOICES",
 * "BOT_CARDS", "USER_MAP", ...) and decides which fields are filled.
 */
public class Text_Chat_Data {

    String layout;
    String text;
    ArrayList<Choices_Data> choices;
    ArrayList<Cards_Data> cards;
    String distance;
    String link;
    Bitmap bitmap;

    /**
     * Text rows, and rows whose text is a media url or file path.
     */
    public Text_Chat_Data(String layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    /**
     * A row of choices.
     */
    public Text_Chat_Data(String layout, ArrayList<Choices_Data> choices) {
        this.layout = layout;
        this.choices = choices;
    }

    /**
     * A row of cards. The third argument only tells this constructor apart from the choices one,
     * whose list type erases to the same ArrayList.
     */
    public Text_Chat_Data(String layout, ArrayList<Cards_Data> cards, String dummy) {
        this.layout = layout;
        this.cards = cards;
    }

    /**
     * A picked location: the address as text, the radius text, a maps link and the map snapshot.
     */
    public Text_Chat_Data(String layout, String text, String distance, String link, Bitmap bitmap) {
        this.layout = layout;
        this.text = text;
        this.distance = distance;
        this.link = link;
        this.bitmap = bitmap;
    }

    public String getLayout() {
        return layout;
    }

    public String getText() {
        return text;
    }

    public ArrayList<Choices_Data> getChoices() {
        return choices;
    }

    public ArrayList<Cards_Data> getCards() {
        return cards;
    }

    public String getDistance() {
        return distance;
    }

    public String getLink() {
        return link;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

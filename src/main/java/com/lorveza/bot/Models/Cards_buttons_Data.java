/*
 * Holds one card button so it can travel in a Bundle or Intent: the constructor and getters give
 * plain access, writeToParcel flattens the five fields and CREATOR rebuilds them through the
 * Parcel constructor.
 */
package com.lorveza.bot.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One button of a card. extra holds the button's payload: the reply sent to the bot, or the number
 * or address for phone and email buttons.
 */
public class Cards_buttons_Data implements Parcelable {
    String type;
    String url;
    String title;
    String extra;
    boolean enabled;

    public Cards_buttons_Data(String type, String url, String title, String extra, boolean enabled) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.extra = extra;
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads must follow the order writeToParcel uses: type, url, title, extra, then the enabled
     * byte.
     */
    protected Cards_buttons_Data(Parcel in) {
        type = in.readString();
        url = in.readString();
        title = in.readString();
        extra = in.readString();
        // Any non-zero byte reads as enabled; writeToParcel writes 1 or 0.
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(extra);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    /**
     * Required by Parcelable; newArray gives an array of nulls of the asked size.
     */
    public static final Creator<Cards_buttons_Data> CREATOR = new Creator<Cards_buttons_Data>() {
        @Override
        public Cards_buttons_Data createFromParcel(Parcel in) {
            return new Cards_buttons_Data(in);
        }

        @Override
        public Cards_buttons_Data[] newArray(int size) {
            return new Cards_buttons_Data[size];
        }
    };
}

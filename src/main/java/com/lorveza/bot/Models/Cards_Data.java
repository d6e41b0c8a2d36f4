/*
 * Carries one card of content (type, url, title, text, an extra string and its list of buttons)
 * and can be passed between components through Parcelable. CREATOR rebuilds an instance through
 * the Parcel constructor, and writeToParcel produces the data that constructor reads.
 */
package com.lorveza.bot.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Cards_Data implements Parcelable {
    String type;
    String title;
    String text;
    String extra;
    String url;
    ArrayList<Cards_buttons_Data> buttons_list;


    /**
     * Argument order differs from the parcel order: url comes second here.
     */
    public Cards_Data(String type, String url, String title, String text, String extra, ArrayList<Cards_buttons_Data> buttons_list) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.text = text;
        this.extra = extra;
        this.buttons_list = buttons_list;

    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Cards_buttons_Data> getButtons_list() {
        // Creates and stores an empty list when none was set or the parcel held none, so callers
        // can add buttons and see them kept.
        if (buttons_list == null) {
            buttons_list = new ArrayList<>();
        }
        return buttons_list;
    }

    public void setButtons_list(ArrayList<Cards_buttons_Data> buttons_list) {
        this.buttons_list = buttons_list;
    }

    /**
     * Reads the five strings and the button list in the exact order writeToParcel writes them, so
     * the two must change together.
     */
    @SuppressWarnings("unchecked")
    protected Cards_Data(Parcel in) {
        extra = in.readString();
        type = in.readString();
        title = in.readString();
        text = in.readString();
        url = in.readString();
        // The class loader lets the list rebuild Cards_buttons_Data elements, which must be values
        // Parcel can write.
        buttons_list = in.readArrayList(Cards_buttons_Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeString(type);

        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(url);
        // A null list is written as a null marker and read back as null.
        dest.writeList(buttons_list);

    }

    public static final Creator<Cards_Data> CREATOR = new Creator<Cards_Data>() {
        @Override
        public Cards_Data createFromParcel(Parcel in) {
            return new Cards_Data(in);
        }

        @Override
        public Cards_Data[] newArray(int size) {
            return new Cards_Data[size];
        }
    };

}

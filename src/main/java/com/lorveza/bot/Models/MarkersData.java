/*
 * Carries a place's location string and tag through a Parcel so it can pass between components;
 * the two fields are written and read in the same order.
 */
package com.lorveza.bot.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place shown on the demo maps. location reads "lat,lon", for example "25.20,55.27".
 */
public class MarkersData implements Parcelable {

    /**
     * Kept as text; nothing here parses or checks the "lat,lon" form.
     */
    String Location;
    String PlaceTag;

    public MarkersData(String location, String placeTag) {
        Location = location;
        PlaceTag = placeTag;
    }

    public String getLocation() {
        return Location;
    }

    public String getPlaceTag() {
        return PlaceTag;
    }

    /**
     * Location is read first and PlaceTag second, matching writeToParcel; swapping either side
     * would swap the fields.
     */
    protected MarkersData(Parcel in) {
        Location = in.readString();
        PlaceTag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Location);
        dest.writeString(PlaceTag);
    }

    public static final Creator<MarkersData> CREATOR = new Creator<MarkersData>() {
        @Override
        public MarkersData createFromParcel(Parcel in) {
            return new MarkersData(in);
        }

        @Override
        public MarkersData[] newArray(int size) {
            return new MarkersData[size];
        }
    };
}

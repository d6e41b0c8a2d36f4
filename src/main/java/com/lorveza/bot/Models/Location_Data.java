/*
 * Holds a location as four strings (latitude, longitude, radius and address) stored as given with
 * no parsing, so callers must convert numbers themselves.
 */
package com.lorveza.bot.Models;

public class Location_Data {

    String Lat, Long, Radius, Address;

    /**
     * Arguments go in the order latitude, longitude, radius, address.
     */
    public Location_Data(String lat, String lng, String radius, String adress) {
        Lat = lat;
        Long = lng;
        Radius = radius;
        Address = adress;
    }


    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getRadius() {
        return Radius;
    }

    public void setRadius(String radius) {
        Radius = radius;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}

/*
 * Reverse-geocodes a coordinate with the platform Geocoder, asking for one match, and builds a
 * "country city street" line from it. An IOException or an empty result yields an empty string.
 */
package com.lorveza.bot.Maps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoderAdress {
    public String GetAdress(Context context, double lat, double lng) {
        String Adress = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (null != addresses && addresses.size() > 0) {
                String street = addresses.get(0).getThoroughfare();
                String City = addresses.get(0).getLocality();
                String country = addresses.get(0).getCountryName();
                String address = "";

                // Parts that are null or the literal text "null" are skipped, but the separating
                // spaces are still added, so a missing city leaves two spaces between country and
                // street. Commas become spaces and semicolons are dropped from each part.
                if (!(country == null) && !country.equals("null")) {
                    address += country.replace(",", " ").replace(";", "");
                }
                address += " ";

                if (!(City == null) && !City.equals("null")) {
                    address += City.replace(",", " ").replace(";", "");
                }
                address += " ";

                if (!(street == null) && !street.equals("null")) {
                    address += street.replace(",", " ").replace(";", "");
                }


                Adress = address;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Adress;
    }
}

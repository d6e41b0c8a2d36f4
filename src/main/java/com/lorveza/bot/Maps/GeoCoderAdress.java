package com.lorveza.bot.Maps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoderAdress {
    /**
     * Returns "country city street", with commas in each part turned to spaces and semicolons
     * dropped. A missing part still leaves its separating space.
     */
    public String GetAdress(Context context, double lat, double lang) {
        String Adress = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Runs synchronously and asks for one match only.
            addresses = geocoder.getFromLocation(lat, lang, 1);
            if (null != addresses && addresses.size() > 0) {
                String Address1 = addresses.get(0).getThoroughfare();
                String City = addresses.get(0).getLocality();
                String State = addresses.get(0).getCountryName();
                String Final = "";

                if (!(State == null) && !State.equals("null")) {
                    Final += State.replace(",", " ").replace(";", "");
                }
                Final += " ";

                if (!(City == null) && !City.equals("null")) {
                    Final += City.replace(",", " ").replace(";", "");
                }
                Final += " ";

                if (!(Address1 == null) && !Address1.equals("null")) {
                    Final += Address1.replace(",", " ").replace(";", "");
                }


                Adress = Final;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Adress;
    }
}

/*
 * Sizes a map circle to a distance computed from the map and turns that distance, taken as metres,
 * into display text. Below one kilometre it shows whole metres, otherwise kilometres with up to
 * three decimals, and the unit label can be appended.
 */
package com.lorveza.bot.Maps;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.lorveza.bot.R;

public class DrawCircle {

    public String CircleRadus(Context context, Circle circle, GoogleMap mMap, boolean isAddMetricMarking, boolean isRestrictMetricMarking) {
        String result;
        String CircleRaduse;

        // The circle is resized even when only the text is wanted; a null circle just skips that
        // step.
        float radios = new Distance().GetDistance(mMap);
        if (circle != null)
            circle.setRadius(radios);

        float num = radios / 1000;

        CircleRaduse = num + "";

        String[] spiltNum = CircleRaduse.split("\\.");
        String wholeKm = spiltNum[0];
        String fractionDigits = spiltNum[1];
        if (fractionDigits.length() > 2) {
            fractionDigits = fractionDigits.substring(0, 3);
        }


        int unitLabel = R.string.ditance_km;
        String formattedRaduse;
        if (wholeKm.equals("0")) {
            unitLabel = R.string.ditance_meter;
            // Pads the fraction to three digits to read metres: 0.25 km gives "25", then "250", so
            // 250. parseInt drops leading zeros, so "012" gives 12.
            int newNumber = Integer.parseInt((fractionDigits + "00").substring(0, 3));
            formattedRaduse = "" + newNumber + "";
        } else {
            formattedRaduse = wholeKm + "." + fractionDigits;
        }


        // Restricted mode keeps the raw kilometre value, cut to 6 characters
        if (isRestrictMetricMarking) {
            unitLabel = R.string.ditance_km;
            if (CircleRaduse.length() > 6) {
                CircleRaduse = CircleRaduse.subSequence(0, 6).toString();
            }
        } else {
            CircleRaduse = formattedRaduse;
        }


        if (isAddMetricMarking) {
            result = CircleRaduse + " " + context.getResources().getString(unitLabel);
        } else {
            result = CircleRaduse + "";
        }

        return result;
    }
}

package com.lorveza.bot.Maps;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.VisibleRegion;

public class Distance {

    /**
     * A radius in metres that fits the visible map: a quarter of the distance across the bottom
     * edge of the visible region, so the circle around the centre stays on screen at any zoom.
     */
    public float GetDistance(GoogleMap mMap) {
        VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        float[] results = new float[1];
        Location.distanceBetween(visibleRegion.nearLeft.latitude, visibleRegion.nearLeft.longitude,
                visibleRegion.nearRight.latitude, visibleRegion.nearRight.longitude, results);
        return results[0] / 4;
    }
}

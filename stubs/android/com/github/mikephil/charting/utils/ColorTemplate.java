// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made colour palettes (this stand-in's own choice of colours). */
public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 235, 160), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(140, 230, 250), Color.rgb(255, 150, 160)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(215, 75, 110), Color.rgb(250, 150, 20), Color.rgb(245, 200, 90),
            Color.rgb(100, 175, 140), Color.rgb(50, 140, 190)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 60), Color.rgb(240, 120, 20), Color.rgb(240, 200, 0),
            Color.rgb(100, 160, 30), Color.rgb(40, 90, 170)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 230, 225), Color.rgb(150, 210, 215), Color.rgb(130, 190, 195),
            Color.rgb(110, 155, 180), Color.rgb(50, 100, 130)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(60, 90, 140), Color.rgb(140, 90, 130), Color.rgb(160, 140, 170),
            Color.rgb(140, 170, 120), Color.rgb(200, 190, 110)
    };

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}

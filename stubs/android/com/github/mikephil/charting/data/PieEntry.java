// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One slice: its value (kept as y), an optional label, icon and data object. */
public class PieEntry extends Entry {
    private final String label;
    private final Drawable icon;
    private final Object data;

    public PieEntry(float value, Object data) {
        super(0f, value);
        this.label = null;
        this.icon = null;
        this.data = data;
    }

    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value);
        this.label = label;
        this.icon = icon;
        this.data = null;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}

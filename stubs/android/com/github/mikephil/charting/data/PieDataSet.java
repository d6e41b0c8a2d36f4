// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a pie series' slices and drawing settings, starting with one light blue colour, in plain
 * fields that the getters return.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private float sliceSpace;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private float selectionShift = 18f;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setSliceSpace(float sliceSpace) {
        // Clamps to 0 to 20 as MPAndroidChart does, but keeps dp where the library stores pixels.
        this.sliceSpace = Math.max(0f, Math.min(20f, sliceSpace));
    }

    public void setIconsOffset(MPPointF iconsOffset) {
        this.iconsOffset = iconsOffset;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors != null ? colors : new ArrayList<>();
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        // An empty colour list gives gray here, where MPAndroidChart's modulo by a size of zero
        // would throw.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}

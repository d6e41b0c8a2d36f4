// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Collections.unmodifiableList(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}

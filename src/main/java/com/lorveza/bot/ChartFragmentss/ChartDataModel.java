package com.lorveza.bot.ChartFragmentss;

import java.util.List;

/**
 * The data series of a "chart" attachment payload, read with Gson: yData values, xData names,
 * xLabels for the axis and entries as points.
 */
public class ChartDataModel {

    private List<Float> yData;
    private List<String> xData;
    private List<String> xLabels;
    private List<EntriesBean> entries;

    public List<Float> getYData() {
        return yData;
    }

    public List<String> getXData() {
        return xData;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<EntriesBean> getEntries() {
        return entries;
    }

    /**
     * One point of the chart, with an optional label.
     */
    public static class EntriesBean {
        private float x;
        private float y;
        private String label;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public String getLabel() {
            return label;
        }
    }
}

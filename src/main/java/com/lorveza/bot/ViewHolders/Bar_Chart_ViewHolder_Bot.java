/*
 * A view holder whose chart is filled once, in its constructor, with data it makes up itself. In
 * the shown code nothing passes it row data, so a recycled holder keeps showing the same random
 * bars. setData builds the entries, styles the data set, configures the axes, and only then hands
 * the data to the chart.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lorveza.bot.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Bot bar chart holder. Like the line chart holder it fills the chart with random data as soon as
 * it is created: twelve bars, one a month, each between 0 and 30.
 */
public class Bar_Chart_ViewHolder_Bot extends RecyclerView.ViewHolder
{

    BarChart barChart ;

    public Bar_Chart_ViewHolder_Bot(@NonNull View itemView)
    {
        super(itemView);
        barChart = itemView.findViewById(R.id.barChart);

        setData();
    }

    public void setData()
    {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Random random = new Random();
        // The x values run from 1 to 12, so the first bar sits at x=1 rather than 0.
        for (int i = 1; i <= 12; i++) {
            // nextInt(31) returns 0 through 30 inclusive.
            entries.add(new BarEntry(i, random.nextInt(31)));
        }

        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(ColorTemplate.JOYFUL_COLORS);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.WHITE);

        BarData data = new BarData(set);
        // The bars are one unit apart on x, so a width of 0.8 leaves a gap of 0.2 between them.
        data.setBarWidth(0.8f);

        barChart.getDescription().setText("");
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setGranularityEnabled(true);
        // A granularity of 1 keeps the x labels on whole numbers, one label per bar, with none at
        // 1.5.
        barChart.getXAxis().setGranularity(1f);
        barChart.getXAxis().setTextColor(Color.WHITE);
        // The left axis is turned off, so values are read from the right axis.
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setTextColor(Color.WHITE);
        // This pads the x range so the bars at 1 and 12 are not cut in half at the edges.
        barChart.setFitBars(true);
        barChart.animateY(1000);
        barChart.setData(data);
        // Redraws the chart with the data that was just set.
        barChart.invalidate();
    }
}

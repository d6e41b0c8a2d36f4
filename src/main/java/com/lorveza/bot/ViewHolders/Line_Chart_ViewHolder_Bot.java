/*
 * Builds a line chart of 30 random points inside a bot chart row as soon as the holder is created.
 * The constructor finds the chart and calls setData, which generates the entries, styles the data
 * set and axes, and attaches the data. Because this work runs in the constructor, a holder that
 * the RecyclerView reuses keeps the chart it was built with. Both listener callbacks have empty
 * bodies.
 */
package com.lorveza.bot.ViewHolders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.lorveza.bot.R;

import java.util.ArrayList;
import java.util.Random;

public class Line_Chart_ViewHolder_Bot  extends RecyclerView.ViewHolder implements OnChartValueSelectedListener
{

    LineChart lineChart ;

    public Line_Chart_ViewHolder_Bot(@NonNull View itemView)
    {
        super(itemView);
        lineChart = itemView.findViewById(R.id.lineChart);


        // The item's context is passed in because the gradient fill drawable is loaded from
        // resources.
        setData(itemView.getContext());

    }

    public  void setData(Context context)
    {
        ArrayList<Entry> entries = new ArrayList<>(); // This is the array that will hold our data.
        // x runs from 1 to 30 and the seed from 0 to 60. A seed above 30 is divided by 3 with
        // integer division, so a seed of 47 gives 15, and every y value stays between 0 and 30.
        for(int i=1 ; i<31 ; i++) {
            int seed = new Random().nextInt(61) + 0;
            if (seed > 30) {
                entries.add(new Entry(i, seed / 3));
            } else {
                entries.add(new Entry(i, seed));
            }
        }


            LineDataSet set = new LineDataSet(entries, "");

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setHighlightEnabled(true);
            set.setLineWidth(3);

            set.setColor(Color.parseColor("#ebf68f"));
            set.setCircleColor(Color.BLACK);
            // A radius of zero, together with drawCircles set to false, leaves a bare line with no
            // point markers.
            set.setCircleRadius(0);
            set.setCircleHoleRadius(0);
            set.setDrawHighlightIndicators(true);
            set.setHighLightColor(Color.parseColor("#ebf68f"));

            set.setValueTextSize(10f);
            set.setValueTextColor(Color.parseColor("#ebf68f"));

            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            // Cubic Bézier mode smooths the line between points, and the area under the line is
            // filled.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawFilled(true);

            // API 18 and above uses the chart_gradient drawable as the fill; older versions fall
            // back to plain black.
            if (Utils.getSDKInt() >= 18) {

                set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.chart_gradient));
            } else {
                set.setFillColor(Color.BLACK);
            }



            // line dataset with gradient
            LineData data = new LineData(set);

            lineChart.getDescription().setText("");
            lineChart.getDescription().setTextSize(12f);

            // enable / disable markers for chartview
            lineChart.setDrawMarkers(true);

            // This position is replaced by BOTTOM further down, and BOTTOM is the one in effect
            // when the chart draws.
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);

            lineChart.animateY(1000);
            // A granularity of 1 keeps the x labels on whole numbers, and the label count asks for
            // one label per entry, which is 30 here.
            lineChart.getXAxis().setGranularityEnabled(true);
            lineChart.getXAxis().setGranularity(1f);
            lineChart.getXAxis().setLabelCount(set.getEntryCount());








            // The data is attached before the axis styling below, and the invalidate call at the
            // end redraws the chart with both.
            lineChart.setData(data);


        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);
        // Hides the left axis completely, so the right axis, coloured white below, is the only y
        // scale shown.
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

             lineChart.getXAxis().setTextSize(8f);
            lineChart.getXAxis().setTextColor(Color.WHITE);
            lineChart.getXAxis().setGridColor(Color.WHITE);
            lineChart.getXAxis().setAxisLineColor(Color.WHITE);

            lineChart.getAxisRight().setTextColor(Color.WHITE);
            lineChart.getAxisRight().setGridColor(Color.WHITE);
            lineChart.getAxisRight().setAxisLineColor(Color.WHITE);


            lineChart.invalidate();


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}

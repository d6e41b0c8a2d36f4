/*
 * Shows a fixed three-slice pie chart inside a bot chart row, with a custom legend whose labels
 * switch between English and Arabic. The constructor styles the chart as a ring on a transparent
 * background and then calls addDataSet. addDataSet builds the slices from yData, gives each slice
 * its colour and installs the legend. setData builds a random pie from parties with mixed template
 * palettes.
 */
package com.lorveza.bot.ViewHolders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.Keys;

import java.util.ArrayList;

public class Pie_chart_ViewHolder_Bot extends RecyclerView.ViewHolder implements OnChartValueSelectedListener
{
/**
 * Slice values are percentages: 84.11 + 8.61 + 7.28 = 100.00, so each slice's share of the ring
 * equals its value.
 */
private float[] yData = { 84.11f, 8.61f, 7.28f };
private String[] xData = { "closed", "open","resolved" };
    /**
     * Eight labels that setData cycles through by taking the index modulo 8.
     */
    protected final String[] parties = new String[] {
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G", "Party H",
    };

    PieChart chart ;
    public Pie_chart_ViewHolder_Bot(@NonNull View itemView) {
        super(itemView);

        chart  = itemView.findViewById(R.id.pieChart);

        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.WHITE);
        description.setTextSize(15f);

        chart.setDescription(description);

        chart.setRotationEnabled(true);
        chart.setHoleColor(Color.TRANSPARENT);
        // A hole radius of 70 plus a semi-transparent white ring out to 80, both in percent of the
        // chart radius, turn the pie into a thin ring with a faint inner band.
        chart.setHoleRadius(70);

        chart.setTransparentCircleAlpha(60);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleRadius(80);

        chart.setCenterTextSize(10);
        chart.setCenterTextColor(Color.WHITE);

        chart.setEntryLabelColor(Color.WHITE);


        addDataSet();
    }


    /**
     * Styles a two-line string by character offsets. Characters 0 to 14 form the first line at 1.7
     * times size; 14 to length − 15 is grey, normal weight and 0.8 times size; the last 14
     * characters are italic holo blue. For the 42-character text these ranges are 0–14, 14–27 and
     * 28–42, so changing the text means recomputing them.
     */
    private  SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("MPAndroidChart\ndeveloped by Philipp Jahoda");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }



    private void setData(int count, float range ,Context context) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < count ; i++) {
            // Each value is random × range + range / 5, so a range of 10 gives values from 2 up to
            // just under 12. Labels cycle through parties, so i = 9 gets the second label. The
            // icon is loaded, but it is not drawn because drawIcons is false.
            entries.add(new PieEntry((float) ((Math.random() * range) + range / 5), parties[i % parties.length],context.getResources().getDrawable(R.drawable.mic_colored)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        // The colour lists are joined in this order with holo blue last; when there are more
        // entries than colours, the data set reuses the colours from the start.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter adds a percent sign to each value label.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any selected slice before the redraw.
        chart.highlightValues(null);
        chart.invalidate();
    }


    private void addDataSet()
    {
        Log.d("PIE_CHART", "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        for(int i = 0; i < yData.length; i++){
            // The int index is stored as the entry's data object, not as a label, so the slices
            // draw no label text.
            yEntrys.add(new PieEntry(yData[i] , i ));
        }

        for(int i = 1; i < xData.length; i++)
            xEntrys.add(xData[i]);

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys,"");
        pieDataSet.setSliceSpace(0);
        // A size of 0 hides the value text on the slices, leaving the legend to carry the meaning.
        pieDataSet.setValueTextSize(0f);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();

        // Colours go to the slices in order: #ff8e96 to 84.11, #ffc596 to 8.61 and #b8f9af to
        // 7.28.
        colors.add(Color.parseColor("#ff8e96"));
        colors.add(Color.parseColor("#ffc596"));
        colors.add(Color.parseColor("#b8f9af"));


        pieDataSet.setColors(colors);

        //add legend to chart
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        // PIECHART_CENTER places the legend inside the ring's hole.
        legend.setPosition(Legend.LegendPosition.PIECHART_CENTER);

        legend.setTextColor(Color.WHITE);




        LegendEntry always = new LegendEntry();
        // Only the exact string en-US selects English; any other value, including other English
        // variants, gets the Arabic labels.
        if(Keys.LANGUAGE.equals("en-US"))
        always.label = "always" ;
        else
        always.label = "دائماً" ;
        // The legend colours match the slice colours, so always marks the 7.28 slice, sometimes
        // marks the 84.11 slice and never marks the 8.61 slice.
        always.formColor = Color.parseColor("#b8f9af");

        LegendEntry sometimes = new LegendEntry();
        if(Keys.LANGUAGE.equals("en-US"))
        sometimes.label = "sometimes" ;
        else
        sometimes.label = "احياناً" ;
        sometimes.formColor = Color.parseColor("#ff8e96");

        LegendEntry never = new LegendEntry();
        if(Keys.LANGUAGE.equals("en-US"))
        never.label = "never used" ;
        else
        never.label = "لم استخدمها أبداً" ;
        never.formColor = Color.parseColor("#ffc596");

        legend.setFormSize(15f);
        legend.setTextSize(15f);
        // setCustom replaces the entries the legend would otherwise take from the data set, so the
        // legend shows exactly these three, in this order.
        legend.setCustom(new LegendEntry[] {always, sometimes, never});
        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        chart.setData(pieData);
        chart.invalidate();


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}

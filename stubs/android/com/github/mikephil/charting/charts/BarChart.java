// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.Locale;

/**
 * Draws each entry as a bar from zero up to its value, with the value above it and its x value
 * below, over an optional grid.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private BarData data;
    private boolean fitBars;
    private float phaseY = 1f;
    private ValueAnimator animator;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** With fit bars the x range gets half a bar of room on each side, so no bar is cut. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        invalidate();
    }

    /** Grows the bars from zero to their size over the given time. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    private float dp(float value) {
        return value * density;
    }

    private static String format(float value) {
        if (value == Math.rint(value)) {
            return String.format(Locale.getDefault(), "%d", (long) Math.rint(value));
        }
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        boolean any = false;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    any = true;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (!any) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float half = data.getBarWidth() / 2f;
        float left = xMin - (fitBars ? half : 0f) - 0.5f;
        float right = xMax + (fitBars ? half : 0f) + 0.5f;
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;

        textPaint.setTextSize(dp(xAxis.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        RectF content = new RectF(getPaddingLeft() + dp(4), getPaddingTop() + dp(6) + labelHeight,
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(6) - (xAxis.isEnabled() ? labelHeight : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float xScale = content.width() / (right - left);
        float yScale = content.height() / (yMax - yMin);
        float zeroY = content.bottom + yMin * yScale;

        // Only the right axis's grid is drawn in this stub, as five lines at fixed quarters of the
        // height, and no y-axis labels or legend are drawn; MPAndroidChart by default draws grid
        // lines for both y axes at their label values, draws those labels, and draws a legend.
        if (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(0.7f));
            paint.setColor(axisRight.getGridColor());
            for (int i = 0; i <= 4; i++) {
                float y = content.bottom - content.height() * i / 4f;
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            int i = 0;
            for (BarEntry e : set.getEntries()) {
                float cx = content.left + (e.getX() - left) * xScale;
                float top = zeroY - e.getY() * phaseY * yScale;
                paint.setColor(set.getColor(i++));
                canvas.drawRect(cx - half * xScale, Math.min(top, zeroY), cx + half * xScale, Math.max(top, zeroY), paint);
                if (set.getValueTextSize() > 0) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(format(e.getY()), cx, Math.min(top, zeroY) - dp(3), textPaint);
                }
                if (xAxis.isEnabled()) {
                    textPaint.setColor(xAxis.getTextColor());
                    textPaint.setTextSize(dp(xAxis.getTextSize()));
                    // In this stub each entry gets its own x label at its x value, whereas
                    // MPAndroidChart places x-axis labels at intervals it computes for the axis.
                    canvas.drawText(format(e.getX()), cx, content.bottom - fm.ascent + dp(2), textPaint);
                }
            }
        }

        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), textPaint);
        }
    }
}

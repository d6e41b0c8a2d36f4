// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws each data set as a straight or smoothed line (optionally filled below, with circles and
 * value labels) over x/y axis labels and grid lines. A touch highlights the nearest value.
 */
public class LineChart extends View {
    private static final float CUBIC_INTENSITY = 0.2f;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private LineData data;
    private boolean drawMarkers = true;
    private float phaseY = 1f;
    private ValueAnimator animator;
    private LineDataSet highlightedSet;
    private Entry highlightedEntry;

    // Geometry of the last drawing, used to map touches.
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    /** Markers show only with a marker view, which this app never sets; the flag is kept. */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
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

    /** Grows the values from zero to their size over the given time. */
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

    public void setData(LineData data) {
        this.data = data;
        highlightedSet = null;
        highlightedEntry = null;
        invalidate();
    }

    private float dp(float value) {
        return value * density;
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        // Data ranges.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : data.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                range[0] = Math.min(range[0], e.getY());
                range[1] = Math.max(range[1], e.getY());
            }
        }
        if (left[0] > left[1]) {
            left = right.clone();
        }
        if (right[0] > right[1]) {
            right = left.clone();
        }
        float[] leftAxis = padded(left);
        float[] rightAxis = padded(right);

        // Labels and the content area they leave.
        List<Float> xLabels = labels(xMin, xMax, xAxis);
        List<Float> leftLabels = labels(leftAxis[0], leftAxis[1], axisLeft);
        List<Float> rightLabels = labels(rightAxis[0], rightAxis[1], axisRight);
        float xTextHeight = textHeight(xAxis);
        boolean xTop = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean xBottom = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float offLeft = getPaddingLeft() + dp(4) + (axisLeft.isEnabled() ? widest(leftLabels, axisLeft) + dp(6) : 0);
        float offRight = getPaddingRight() + dp(4) + (axisRight.isEnabled() ? widest(rightLabels, axisRight) + dp(6) : 0);
        float offTop = getPaddingTop() + dp(6) + (xTop ? xTextHeight + dp(4) : 0);
        float offBottom = getPaddingBottom() + dp(6) + (xBottom ? xTextHeight + dp(4) : 0);
        content.set(offLeft, offTop, getWidth() - offRight, getHeight() - offBottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        // No legend is drawn in this stub, while MPAndroidChart draws one below the chart by
        // default.
        drawGridAndAxes(canvas, xLabels, leftLabels, leftAxis, rightLabels, rightAxis, xTop, xBottom);

        for (LineDataSet set : data.getDataSets()) {
            float[] axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightAxis : leftAxis;
            drawDataSet(canvas, set, axis);
        }

        if (highlightedSet != null && highlightedEntry != null && highlightedSet.isDrawHighlightIndicators()) {
            float[] axis = highlightedSet.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightAxis : leftAxis;
            float hx = px(highlightedEntry.getX());
            float hy = py(highlightedEntry.getY() * phaseY, axis);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(highlightedSet.getHighLightColor());
            canvas.drawLine(hx, content.top, hx, content.bottom, paint);
            canvas.drawLine(content.left, hy, content.right, hy, paint);
        }

        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), textPaint);
        }
    }

    /** The axis range: the data range with 10% room above and below. */
    private static float[] padded(float[] range) {
        float span = range[1] - range[0];
        if (span == 0f) {
            span = Math.abs(range[0]) > 0 ? Math.abs(range[0]) : 1f;
        }
        return new float[] {range[0] - span * 0.1f, range[1] + span * 0.1f};
    }

    private float px(float x) {
        if (xMax == xMin) {
            return content.centerX();
        }
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, float[] axis) {
        return content.bottom - (y - axis[0]) / (axis[1] - axis[0]) * content.height();
    }

    /** Evenly spaced label values on a round step (at least the granularity, when enabled). */
    private static List<Float> labels(float min, float max, AxisBase axis) {
        List<Float> values = new ArrayList<>();
        float range = max - min;
        if (range <= 0f || Float.isInfinite(range) || Float.isNaN(range)) {
            values.add(min);
            return values;
        }
        double step = range / (axis.getLabelCount() - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double residual = step / magnitude;
        step = residual > 5 ? 10 * magnitude : residual > 2 ? 5 * magnitude : residual > 1 ? 2 * magnitude : magnitude;
        if (axis.isGranularityEnabled() && axis.getGranularity() > 0) {
            step = Math.max(step, axis.getGranularity());
            step = Math.ceil(step / axis.getGranularity() - 1e-6) * axis.getGranularity();
        }
        double first = Math.ceil(min / step - 1e-6) * step;
        for (double v = first; v <= max + step * 1e-6 && values.size() < 100; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private static String format(float value) {
        if (value == Math.rint(value)) {
            return String.format(Locale.getDefault(), "%d", (long) Math.rint(value));
        }
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    private float textHeight(AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float widest(List<Float> values, AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : values) {
            widest = Math.max(widest, textPaint.measureText(format(v)));
        }
        return widest;
    }

    private void drawGridAndAxes(Canvas canvas, List<Float> xLabels, List<Float> leftLabels, float[] leftAxis,
            List<Float> rightLabels, float[] rightAxis, boolean xTop, boolean xBottom) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));

        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            for (float v : xLabels) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                float[] range = axis == axisLeft ? leftAxis : rightAxis;
                paint.setColor(axis.getGridColor());
                for (float v : axis == axisLeft ? leftLabels : rightLabels) {
                    canvas.drawLine(content.left, py(v, range), content.right, py(v, range), paint);
                }
            }
        }

        paint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            if (xTop) {
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
            if (xBottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (float v : xLabels) {
                if (xTop) {
                    canvas.drawText(format(v), px(v), content.top - dp(4) - fm.descent, textPaint);
                }
                if (xBottom) {
                    canvas.drawText(format(v), px(v), content.bottom + dp(4) - fm.ascent, textPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            float[] range = axis == axisLeft ? leftAxis : rightAxis;
            textPaint.setColor(axis.getTextColor());
            textPaint.setTextSize(dp(axis.getTextSize()));
            textPaint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = axis == axisLeft ? content.left - dp(6) : content.right + dp(6);
            float half = (textPaint.descent() + textPaint.ascent()) / 2f;
            for (float v : axis == axisLeft ? leftLabels : rightLabels) {
                canvas.drawText(format(v), x, py(v, range) - half, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] axis) {
        List<Entry> entries = set.getEntries();
        int n = entries.size();
        if (n == 0) {
            return;
        }
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = px(entries.get(i).getX());
            ys[i] = py(entries.get(i).getY() * phaseY, axis);
        }

        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int j = 1; j < n; j++) {
            // The smoothing strength here is the fixed CUBIC_INTENSITY of 0.2, which is the
            // library's default; MPAndroidChart reads it from each data set's own cubic intensity
            // setting instead.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int pp = Math.max(j - 2, 0);
                int nx = Math.min(j + 1, n - 1);
                float prevDx = (xs[j] - xs[pp]) * CUBIC_INTENSITY;
                float prevDy = (ys[j] - ys[pp]) * CUBIC_INTENSITY;
                float curDx = (xs[nx] - xs[j - 1]) * CUBIC_INTENSITY;
                float curDy = (ys[nx] - ys[j - 1]) * CUBIC_INTENSITY;
                line.cubicTo(xs[j - 1] + prevDx, ys[j - 1] + prevDy, xs[j] - curDx, ys[j] - curDy, xs[j], ys[j]);
            } else {
                // Every mode other than cubic Bézier is drawn here as straight segments, while
                // MPAndroidChart draws its stepped and horizontal Bézier modes as steps and
                // horizontal curves.
                line.lineTo(xs[j], ys[j]);
            }
        }

        int save = canvas.save();
        canvas.clipRect(content.left - dp(1), content.top - dp(20), content.right + dp(1), content.bottom);
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(xs[n - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int fillSave = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(fillSave);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);

        if (set.isDrawCircles() && set.getCircleRadius() > 0) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHole() && set.getCircleHoleRadius() > 0
                        && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], dp(set.getCircleHoleRadius()), paint);
                }
            }
        }

        if (set.getValueTextSize() > 0) {
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            float lift = dp(5) + (set.isDrawCircles() ? dp(set.getCircleRadius()) : 0);
            for (int i = 0; i < n; i++) {
                canvas.drawText(format(entries.get(i).getY()), xs[i], ys[i] - lift, textPaint);
            }
        }
        canvas.restoreToCount(save);
    }

    /**
     * In this stub a touch only moves the highlight to the entry nearest in x. MPAndroidChart
     * enables dragging, pinch zoom and double-tap zoom by default, and none of them exist here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            LineDataSet bestSet = null;
            Entry best = null;
            float bestDistance = Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (Entry e : set.getEntries()) {
                    float distance = Math.abs(px(e.getX()) - event.getX());
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = e;
                        bestSet = set;
                    }
                }
            }
            if (best != highlightedEntry) {
                highlightedEntry = best;
                highlightedSet = bestSet;
                invalidate();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

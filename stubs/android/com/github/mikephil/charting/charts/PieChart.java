// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls, plus the getters its own drawing code reads.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;
import java.util.Locale;

/**
 * Draws the data set as pie slices around a hole, with a translucent ring at the hole's edge,
 * value and entry labels, and a legend (in the hole or below the pie). Dragging turns the pie
 * when rotation is enabled; a tap selects (pulls out) a slice.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private PieData data;
    private boolean rotationEnabled = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleAlpha = 100;
    private int transparentCircleColor = Color.WHITE;
    private float transparentCircleRadiusPercent = 55f;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private int entryLabelColor = Color.WHITE;
    private float rotationAngle = 270f;
    private int selectedIndex = -1;

    // Geometry of the last drawing, used to map touches.
    private float centerX;
    private float centerY;
    private float radius;
    private float touchStartAngle;
    private float touchStartRotation;
    private boolean rotating;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
    }

    public void setDescription(Description description) {
        // The fields are copied into the chart's own Description, so later changes to the passed
        // object do not show until this is called again; the library's chart keeps the passed
        // object itself.
        this.description.setEnabled(description.isEnabled());
        this.description.setText(description.getText());
        this.description.setTextColor(description.getTextColor());
        this.description.setTextSize(description.getTextSize());
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    /** The centre text is drawn only when one is set, which this app does not do; kept. */
    public void setCenterTextSize(float sizeDp) {
        this.centerTextSize = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setData(PieData data) {
        this.data = data;
        selectedIndex = -1;
        invalidate();
    }

    /** null (or an empty array) clears the selection. */
    public void highlightValues(Highlight[] highs) {
        // A non-empty array is ignored in this stub and leaves the current selection unchanged;
        // the library's chart highlights the given values.
        if (highs == null || highs.length == 0) {
            selectedIndex = -1;
            invalidate();
        }
    }

    public Legend getLegend() {
        return legend;
    }

    private float dp(float value) {
        return value * density;
    }

    private float total() {
        float total = 0f;
        if (data != null && data.getDataSet() != null) {
            for (PieEntry e : data.getDataSet().getEntries()) {
                total += Math.abs(e.getValue());
            }
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        // A zero total (no entries, or all values zero) also shows the no-data text in this stub;
        // the library's chart shows that text only when no data is set.
        if (total <= 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            radius = 0f;
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        LegendEntry[] legendEntries = legendEntries(set);
        boolean legendBelow = legend.isEnabled() && legend.getPosition() != Legend.LegendPosition.PIECHART_CENTER;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - (legendBelow ? legendRowHeight() + dp(6) : 0);
        float shift = dp(set.getSelectionShift());
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f - shift - dp(2));
        if (radius <= 0f) {
            return;
        }
        float holeRadius = radius * Math.max(0f, Math.min(100f, holeRadiusPercent)) / 100f;
        float ringRadius = radius * Math.max(0f, Math.min(100f, transparentCircleRadiusPercent)) / 100f;

        // Slices, drawn as ring segments so a transparent hole shows what is behind.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            float cx = centerX;
            float cy = centerY;
            if (i == selectedIndex) {
                double mid = Math.toRadians(angle + sweep / 2f);
                cx += (float) Math.cos(mid) * shift;
                cy += (float) Math.sin(mid) * shift;
            }
            paint.setColor(set.getColor(i));
            canvas.drawPath(ringSegment(cx, cy, radius, holeRadius, angle, sweep), paint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0f && entries.size() > 1) {
            clearPaint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = rotationAngle;
            for (PieEntry e : entries) {
                double a = Math.toRadians(angle);
                canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(a) * (radius + shift),
                        centerY + (float) Math.sin(a) * (radius + shift), clearPaint);
                angle += Math.abs(e.getValue()) / total * 360f;
            }
        }
        canvas.restoreToCount(layer);

        // The translucent ring at the hole's edge, then the hole itself.
        if (ringRadius > holeRadius && transparentCircleAlpha > 0) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(Math.max(0, Math.min(255, transparentCircleAlpha)));
            canvas.drawPath(ringSegment(centerX, centerY, ringRadius, holeRadius, 0f, 360f), paint);
        }
        if (holeRadius > 0f && Color.alpha(holeColor) > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeRadius, paint);
        }

        drawValuesAndLabels(canvas, set, entries, total, holeRadius);

        if (legend.isEnabled() && legendEntries.length > 0) {
            if (legendBelow) {
                drawLegendRow(canvas, legendEntries, getHeight() - getPaddingBottom() - dp(3));
            } else {
                drawLegendColumn(canvas, legendEntries);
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

    private static Path ringSegment(float cx, float cy, float outer, float inner, float start, float sweep) {
        Path path = new Path();
        RectF outerOval = new RectF(cx - outer, cy - outer, cx + outer, cy + outer);
        if (sweep >= 360f) {
            path.addCircle(cx, cy, outer, Path.Direction.CW);
            if (inner > 0f) {
                path.addCircle(cx, cy, inner, Path.Direction.CCW);
            }
            path.setFillType(Path.FillType.EVEN_ODD);
            return path;
        }
        path.arcTo(outerOval, start, sweep, true);
        if (inner > 0f) {
            RectF innerOval = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
            path.arcTo(innerOval, start + sweep, -sweep);
        } else {
            path.lineTo(cx, cy);
        }
        path.close();
        return path;
    }

    private void drawValuesAndLabels(Canvas canvas, PieDataSet set, List<PieEntry> entries, float total, float holeRadius) {
        PercentFormatter formatter = data.getValueFormatter();
        float labelRadius = holeRadius > 0f ? holeRadius + (radius - holeRadius) / 2f : radius * 0.7f;
        float angle = rotationAngle;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (PieEntry e : entries) {
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = centerX + (float) Math.cos(mid) * labelRadius;
            float y = centerY + (float) Math.sin(mid) * labelRadius;
            // Value text is drawn whenever its size is above zero; the library's data set also has
            // a separate switch that turns value drawing off.
            boolean hasValue = set.getValueTextSize() > 0f;
            if (hasValue) {
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                String value = formatter != null ? formatter.getFormattedValue(e.getValue())
                        : String.format(Locale.getDefault(), "%.1f", e.getValue());
                canvas.drawText(value, x, y, textPaint);
            }
            if (e.getLabel() != null) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTextSize(dp(13));
                canvas.drawText(e.getLabel(), x, hasValue ? y + textPaint.getTextSize() * 1.1f : y, textPaint);
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                MPPointF offset = set.getIconsOffset();
                int ix = (int) (x + dp(offset.x));
                int iy = (int) (y + dp(offset.y));
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(24);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(24);
                icon.setBounds(ix - w / 2, iy - h / 2, ix + w / 2, iy + h / 2);
                icon.draw(canvas);
            }
            angle += sweep;
        }
    }

    /** The custom entries, or one per slice (its label and colour). */
    private LegendEntry[] legendEntries(PieDataSet set) {
        if (legend.getCustom() != null) {
            return legend.getCustom();
        }
        List<PieEntry> entries = set.getEntries();
        LegendEntry[] made = new LegendEntry[entries.size()];
        for (int i = 0; i < made.length; i++) {
            made[i] = new LegendEntry();
            made[i].label = entries.get(i).getLabel();
            made[i].formColor = set.getColor(i);
        }
        return made;
    }

    private float legendRowHeight() {
        textPaint.setTextSize(dp(legend.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.max(dp(legend.getFormSize()), fm.descent - fm.ascent);
    }

    private float legendEntryWidth(LegendEntry entry) {
        float width = dp(legend.getFormSize());
        if (entry.label != null && !entry.label.isEmpty()) {
            width += dp(4) + textPaint.measureText(entry.label);
        }
        return width;
    }

    private void drawLegendEntry(Canvas canvas, LegendEntry entry, float x, float rowCenterY) {
        float form = dp(legend.getFormSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(entry.formColor);
        if (legend.getForm() == Legend.LegendForm.CIRCLE) {
            canvas.drawCircle(x + form / 2f, rowCenterY, form / 2f, paint);
        } else {
            canvas.drawRect(x, rowCenterY - form / 2f, x + form, rowCenterY + form / 2f, paint);
        }
        if (entry.label != null && !entry.label.isEmpty()) {
            textPaint.setColor(legend.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            float baseline = rowCenterY - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(entry.label, x + form + dp(4), baseline, textPaint);
        }
    }

    /** Rows stacked in the middle of the pie. */
    private void drawLegendColumn(Canvas canvas, LegendEntry[] entries) {
        float rowHeight = legendRowHeight() + dp(4);
        textPaint.setTextSize(dp(legend.getTextSize()));
        float widest = 0f;
        for (LegendEntry e : entries) {
            widest = Math.max(widest, legendEntryWidth(e));
        }
        float x = centerX - widest / 2f;
        float y = centerY - rowHeight * entries.length / 2f + rowHeight / 2f;
        for (LegendEntry e : entries) {
            drawLegendEntry(canvas, e, x, y);
            y += rowHeight;
        }
    }

    /** One centred row under the pie. */
    private void drawLegendRow(Canvas canvas, LegendEntry[] entries, float bottom) {
        float rowHeight = legendRowHeight();
        textPaint.setTextSize(dp(legend.getTextSize()));
        float gap = dp(12);
        float width = -gap;
        for (LegendEntry e : entries) {
            width += legendEntryWidth(e) + gap;
        }
        float x = (getWidth() - width) / 2f;
        float y = bottom - rowHeight / 2f;
        for (LegendEntry e : entries) {
            drawLegendEntry(canvas, e, x, y);
            x += legendEntryWidth(e) + gap;
        }
    }

    private float angleOf(float x, float y) {
        float a = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return a < 0 ? a + 360f : a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (radius <= 0f) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartAngle = angleOf(x, y);
                touchStartRotation = rotationAngle;
                rotating = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float delta = angleOf(x, y) - touchStartAngle;
                    if (rotating || Math.abs(delta) > 3f) {
                        rotating = true;
                        rotationAngle = ((touchStartRotation + delta) % 360f + 360f) % 360f;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (!rotating) {
                    selectSliceAt(x, y);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectSliceAt(float x, float y) {
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        float holeRadius = radius * holeRadiusPercent / 100f;
        int index = -1;
        if (distance <= radius && distance >= holeRadius) {
            float total = total();
            float a = ((angleOf(x, y) - rotationAngle) % 360f + 360f) % 360f;
            float start = 0f;
            List<PieEntry> entries = data.getDataSet().getEntries();
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
                if (a >= start && a < start + sweep) {
                    index = i;
                    break;
                }
                start += sweep;
            }
        }
        selectedIndex = index == selectedIndex ? -1 : index;
        invalidate();
    }
}

// Stand-in for daasuu BubbleLayout (not served by any registry): only the members this app calls.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout drawn as a white rounded speech bubble with a small arrow on its top edge. */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float cornerRadius;
    private final float arrowSize;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which reads arrow direction, position and size, corner radius and
     * colours from XML attributes, this stub ignores attrs and always draws a white bubble with a
     * centred top arrow.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 8f * density;
        arrowSize = 8f * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowSize, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        path.addRoundRect(new RectF(0, arrowSize, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        float mid = w / 2f;
        path.moveTo(mid - arrowSize, arrowSize);
        path.lineTo(mid, 0);
        path.lineTo(mid + arrowSize, arrowSize);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

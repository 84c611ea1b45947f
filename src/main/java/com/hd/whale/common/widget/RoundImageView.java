/*
 * Clips the view's drawing to a rounded rectangle the size of the view, then lets the ImageView
 * draw its picture inside it.
 */
package com.hd.whale.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose picture is clipped to rounded corners (8dp unless set). */
public class RoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * 8dp in px from the display density; at density 2.0 this gives 16px.
     */
    private float radius = 8 * getResources().getDisplayMetrics().density;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in px. */
    public void setRadius(float radius) {
        this.radius = radius;
        // invalidate makes the new radius take effect on the next draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, because the size or radius may have changed. reset
        // clears the previous rectangle first.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

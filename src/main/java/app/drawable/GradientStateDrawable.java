/*
 * Fills the bounds with the state's flat colour or a linear gradient whose end points follow its
 * orientation, then strokes them when a stroke width is set. The drawable's own alpha scales the
 * fill and stroke colours on each draw. getConstantState returns the same state object the
 * drawable was built with.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** Draws a GradientState: its solid colour or linear gradient, then its stroke, within the bounds. */
public class GradientStateDrawable extends Drawable {
    private final GradientState state;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public GradientStateDrawable(GradientState state) {
        this.state = state;
        stroke.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        int[] colors = state.gradientColors;
        // A flat fill is used when the state has a solid colour, has no gradient colours, or has
        // fewer than two. In that last case the first gradient colour fills the rect, because
        // LinearGradient needs at least two colours.
        if (state.hasSolidColor || colors == null || colors.length < 2) {
            fill.setShader(null);
            fill.setColor(state.hasSolidColor || colors == null ? state.solidColor : colors[0]);
            // setColor resets the paint's alpha to the colour's own alpha, so the drawable alpha
            // is applied again here. A colour alpha of 255 with alpha 128 gives 255 * 128 / 255 =
            // 128.
            fill.setAlpha(fill.getAlpha() * alpha / 255);
        } else {
            // The defaults run from top-left down to bottom-left, which is the TOP_BOTTOM case.
            // Each case below changes only the end points that differ from this.
            float x0 = bounds.left, y0 = bounds.top, x1 = bounds.left, y1 = bounds.bottom;
            switch (state.orientation) {
                case TR_BL: x0 = bounds.right; x1 = bounds.left; break;
                case RIGHT_LEFT: x0 = bounds.right; y0 = y1 = bounds.top; x1 = bounds.left; break;
                case BR_TL: x0 = bounds.right; y0 = bounds.bottom; x1 = bounds.left; y1 = bounds.top; break;
                case BOTTOM_TOP: y0 = bounds.bottom; y1 = bounds.top; break;
                // BL_TR runs from (left, bottom) to (right, top).
                case BL_TR: y0 = bounds.bottom; x1 = bounds.right; y1 = bounds.top; break;
                case LEFT_RIGHT: y1 = bounds.top; x1 = bounds.right; break;
                case TL_BR: x1 = bounds.right; break;
                default: break;
            }
            fill.setShader(new LinearGradient(x0, y0, x1, y1, colors, state.gradientPositions, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(bounds, fill);
        // A width of 0 or less draws no stroke at all.
        if (state.strokeWidthValue > 0) {
            stroke.setStrokeWidth(state.strokeWidthValue);
            stroke.setColor(state.strokeColor);
            stroke.setAlpha(stroke.getAlpha() * alpha / 255);
            // A dash width above 0 gives dashes of that length separated by strokeDashGap.
            // Otherwise the effect is set to null, which clears a dash left by an earlier draw.
            stroke.setPathEffect(state.strokeDashWidth > 0 ? new DashPathEffect(new float[]{state.strokeDashWidth, state.strokeDashGap}, 0) : null);
            canvas.drawRect(bounds, stroke);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        fill.setAlpha(alpha);
        stroke.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        fill.setColorFilter(filter);
        stroke.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // Opacity follows only the state's flag; neither alpha nor a colour filter changes what is
        // reported.
        return state.opaque ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}

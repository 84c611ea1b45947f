/*
 * Holds the colour, gradient, stroke, size and inset settings that a GradientStateDrawable is
 * built from, and keeps an opaque flag in step with them. The colour and stroke setters, setAlpha
 * and setStrokeDash each call computeOpacity after writing, so opaque reflects their latest
 * values. setPositions and setGradientRadius do not recompute it. newDrawable hands this same
 * object to each drawable, while the copy constructor yields an independent state.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class GradientState extends Drawable.ConstantState {
    public int changingConfigurations;
    public int[] gradientColors;
    public float[] gradientPositions;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float gradientRadius;
    public Rect padding;
    public int width = -1;
    public int height = -1;
    public float innerRadiusRatio;
    public float thicknessRatio;
    public int innerRadius;
    public int thickness;
    public float ringRatio = 0.5f;
    public int strokeWidth = 0;
    public GradientOrientation orientation = GradientOrientation.TOP_BOTTOM;
    public int solidColor;
    public int strokeColor;
    public float strokeDashWidth;
    public float strokeDashGap;
    public boolean hasStrokeColors;
    public boolean hasSolidColor;
    /**
     * Starts at -1, so every stroke check in computeOpacity, which needs a value above 0, is
     * skipped until setStrokeWidthValue gives a positive width.
     */
    public int strokeWidthValue = -1;
    public boolean dither;
    public int[] tempColors;
    public int[] tempStrokeColors;
    public float[] tempPositions;
    public boolean autoMirror;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public boolean opaque;
    public int[] strokeColors;
    public float[] tempRadii;
    /**
     * Any value other than 0 makes computeOpacity report not opaque, whatever the colours are.
     */
    public int alpha = 0;
    public float[] floatArray;

    public GradientState() {
    }

    /**
     * Reads the top byte of an ARGB int; the arithmetic shift can fill with ones, so the mask
     * keeps only 8 bits. 0xFF336699 gives 255 and is opaque; 0x80FFFFFF gives 128 and is not.
     */
    public static boolean isOpaque(int color) {
        return ((color >> 24) & 0xFF) == 255;
    }

    /**
     * Returns at the first rule that settles the result: nonzero alpha, then radius or positions,
     * then a see-through stroke colour, then the solid colour, then each gradient colour, then the
     * stroke colours. A fresh state with nothing set passes every rule and counts as opaque.
     */
    public final void computeOpacity() {
        if (this.alpha != 0) {
            this.opaque = false;
            return;
        }
        // A radius above 0 or any positions array falls through to the final false. A NaN radius
        // counts as no radius, since NaN > 0 is false.
        if (!(this.gradientRadius > 0.0f) && this.gradientPositions == null) {
            // After setStrokeColors with two or more colours, strokeColor is 0, so a positive
            // stroke width ends here with false.
            if (this.strokeWidthValue > 0 && !isOpaque(this.strokeColor)) {
                this.opaque = false;
                return;
            }
            // A solid colour alone decides the result. setColors(null) stores colour 0, so the
            // state is not opaque even if an older gradientColors array is still set.
            if (this.hasSolidColor) {
                this.opaque = isOpaque(this.solidColor);
                return;
            }
            if (this.gradientColors != null) {
                for (int color : this.gradientColors) {
                    if (!isOpaque(color)) {
                        this.opaque = false;
                        return;
                    }
                }
            }
            if (this.strokeWidthValue > 0 && this.hasStrokeColors) {
                this.opaque = isOpaque(this.strokeColor);
                return;
            }
            if (this.strokeWidthValue > 0 && this.strokeColors != null) {
                for (int color : this.strokeColors) {
                    if (!isOpaque(color)) {
                        this.opaque = false;
                        return;
                    }
                }
            }
            this.opaque = true;
            return;
        }
        this.opaque = false;
    }

    /**
     * Positions and a radius exclude each other: setGradientRadius clears positions, and clearing
     * positions resets the radius.
     */
    public void setPositions(float[] positions) {
        this.gradientPositions = positions;
        if (positions == null) {
            this.gradientRadius = 0.0f; // 0.0F 相当于 radius
        }
    }


    public void setGradientRadius(float rad) {
        // Negative values and NaN fail the >= test and become 0, e.g. -3f is stored as 0f.
        this.gradientRadius = rad >= 0.0F ? rad : 0.0F;
        this.gradientPositions = null; // 都不需要position了
    }

    public void setGradientCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setRingRatio(float ring) {
        this.ringRatio = ring;
    }

    public void setOpacityLevel(int level) {
        this.strokeWidth = level;
    }

    @Override
    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    public void setInsetTop(int top) {
        this.insetTop = top;
    }

    public void setInsetRight(int right) {
        this.insetRight = right;
    }

    public void setInsetBottom(int bottom) {
        this.insetBottom = bottom;
    }

    public void setInsetLeft(int left) {
        this.insetLeft = left;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.computeOpacity();
    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(int argb) {
        this.hasSolidColor = true;
        this.solidColor = argb;
        this.gradientColors = null;
        this.computeOpacity();
    }

    /**
     * Null stores a transparent solid colour but keeps gradientColors. One colour becomes a solid
     * fill. Two or more become the gradient. An empty array takes that last branch, leaving a
     * zero-length gradientColors that computeOpacity finds nothing wrong with.
     */
    public void setColors(int... colors) {
        if (colors == null) {
            this.solidColor = 0;
            this.hasSolidColor = true;
            this.computeOpacity();
        } else {
            if (colors.length == 1) {
                this.hasSolidColor = true;
                this.solidColor = colors[0];
                this.gradientColors = null;  // 如果只有一种渐变过渡色，直接变为纯色，所以gradientColors为空
            } else {
                this.hasSolidColor = false;
                this.solidColor = 0;
                this.gradientColors = colors;
            }

            this.computeOpacity();
        }
    }


    /**
     * Mirrors setColors for the stroke; null likewise leaves any earlier strokeColors array in
     * place.
     */
    public void setStrokeColors(int... colors) {
        if (colors == null) {
            this.strokeColor = 0;
            this.hasStrokeColors = true;
            this.computeOpacity();
        } else {
            if (colors.length == 1) {
                this.hasStrokeColors = true;
                this.strokeColor = colors[0];  // 如果stroke不渐变，则直接为strokeColor
                this.strokeColors = null;
            } else {
                this.hasStrokeColors = false;
                this.strokeColor = 0;
                this.strokeColors = colors;
            }

            this.computeOpacity();
        }
    }

    public void setStrokeDash(float dashWidth, float dashGap) {
        this.strokeDashWidth = dashWidth;
        this.strokeDashGap = dashGap;
        this.computeOpacity();
    }

    public void setStrokeWidthValue(int width) {
        this.strokeWidthValue = width;
        this.computeOpacity();
    }

    /**
     * Both overloads ignore the Resources argument and pass this object itself, not a copy.
     */
    @Override
    public Drawable newDrawable() {
        return new GradientStateDrawable(this);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new GradientStateDrawable(this);
    }

    /**
     * Arrays are cloned and padding is rebuilt as a new Rect, so editing the copy's arrays leaves
     * the source alone. The temp arrays stay null, and opaque is copied rather than recomputed.
     */
    public GradientState(GradientState state) {
        this.changingConfigurations = state.changingConfigurations;
        this.alpha = state.alpha;
        this.strokeWidth = state.strokeWidth;
        this.orientation = state.orientation;
        if (state.gradientColors != null) {
            this.gradientColors = state.gradientColors.clone();
        }

        if (state.strokeColors != null) {
            this.strokeColors = state.strokeColors.clone();
        }

        if (state.floatArray != null) {
            this.floatArray = state.floatArray.clone();
        }

        this.hasSolidColor = state.hasSolidColor;
        this.hasStrokeColors = state.hasStrokeColors;
        this.solidColor = state.solidColor;
        this.strokeWidthValue = state.strokeWidthValue;
        this.strokeColor = state.strokeColor;
        this.strokeDashWidth = state.strokeDashWidth;
        this.strokeDashGap = state.strokeDashGap;
        this.gradientRadius = state.gradientRadius;
        if (state.gradientPositions != null) {
            this.gradientPositions = state.gradientPositions.clone();
        }

        if (state.padding != null) {
            this.padding = new Rect(state.padding);
        }

        this.width = state.width;
        this.height = state.height;
        this.innerRadiusRatio = state.innerRadiusRatio;
        this.thicknessRatio = state.thicknessRatio;
        this.innerRadius = state.innerRadius;
        this.thickness = state.thickness;
        this.centerX = state.centerX;
        this.centerY = state.centerY;
        this.ringRatio = state.ringRatio;
        this.dither = state.dither;
        this.autoMirror = state.autoMirror;
        this.opaque = state.opaque;
        this.insetLeft = state.insetLeft;
        this.insetTop = state.insetTop;
        this.insetRight = state.insetRight;
        this.insetBottom = state.insetBottom;
    }
}

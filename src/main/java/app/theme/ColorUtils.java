/*
 * Colour arithmetic on packed ARGB ints: alpha scaling and per-channel linear blending.
 */
package app.theme;

import android.graphics.Color;

public class ColorUtils {
    public static int withAlpha(int color, float alpha) {
        // Scales only the alpha byte and keeps the RGB bits; for example, alpha 255 at 0.5 gives
        // round(127.5) = 128.
        return Math.round(Color.alpha(color) * alpha) << 24 | (0x00ffffff & color);
    }

    public static int blend(int color1, int color2, float ratio)
    {
        // Equal colours, or a ratio of exactly 0 or 1, return an input unchanged without
        // per-channel maths.
        if(color1 == color2)
            return color2;

        if(ratio == 0)
            return color1;

        if(ratio == 1)
            return color2;

        return Color.argb
                (
                        lerpInt(Color.alpha(color1), Color.alpha(color2), ratio),
                        lerpInt(Color.red(color1), Color.red(color2), ratio),
                        lerpInt(Color.green(color1), Color.green(color2), ratio),
                        lerpInt(Color.blue(color1), Color.blue(color2), ratio)
                );
    }

    public static int lerpInt(int int1, int int2, float ratio)
    {
        return Math.round(int1 + (int2 -int1) * ratio);
    }
}

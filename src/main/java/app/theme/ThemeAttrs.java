/*
 * Reads values from Android themes and typed arrays, and converts dp or sp to pixels. Most methods
 * wrap resolveThemeColor with one theme attribute and a fallback. The fallback is returned when
 * the attribute is missing, has an unusable type or fails to resolve. A single static TypedValue
 * is reused by every resolve call instead of being allocated each time.
 */
package app.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.R;

public class ThemeAttrs {
    public static TypedValue sharedValue = null;

    /**
     * Returns defValue when the array holds no string at index.
     */
    public static CharSequence getStringOrDefault(TypedArray arr, int index, CharSequence defValue) {
        CharSequence value = arr.getString(index);
        return value == null ? defValue : value;
    }

    public static int getTypeAt(TypedArray arr, int index) {
        return arr.getType(index);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 3dp at density 1.5
     * gives 4.5 + 0.5, which becomes 5.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but sp also follows the user's font scale.
     */
    public static int spToPx(Context context, int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int resolveThemeColor(Context context, int attr, int defColor) {
        if(sharedValue == null)
            sharedValue = new TypedValue();

        // Any exception during resolving or lookup returns defColor instead of propagating.
        try {
            Resources.Theme theme = context.getTheme();
            // Passing true follows references, so an attribute that points at another attribute or
            // resource yields the final value.
            if (theme != null && theme.resolveAttribute(attr, sharedValue, true)) {
                // An inline colour or integer is returned directly as the packed colour.
                if (sharedValue.type >= TypedValue.TYPE_FIRST_INT && sharedValue.type <= TypedValue.TYPE_LAST_INT) {
                    return sharedValue.data;
                } else if (sharedValue.type == TypedValue.TYPE_STRING) {
                    // A string type means the attribute resolved to a resource file rather than
                    // inline data, so the colour is read through its resourceId.
                    return context.getResources().getColor(sharedValue.resourceId);
                } else {
                    // unresolvable type
                    return defColor;
                }
            } else {
                // not found
                return defColor;
            }
        }
        catch (Exception ex) {
            // invalid attribute
            return defColor;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getPrimaryDarkColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorPrimaryDark, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getPrimaryColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorPrimary, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getSwitchThumbNormalColor(Context context, int defColor) {
        // Uses the AppCompat attribute rather than a platform one.
        return resolveThemeColor(context, R.attr.colorSwitchThumbNormal, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlActivatedColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorControlActivated, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlNormalColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorControlNormal, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getButtonNormalColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorButtonNormal, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlHighlightColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorControlHighlight, defColor);
    }

    /**
     * If the window background resolves to a drawable rather than a colour, no colour results and
     * defColor is returned.
     */
    public static int getWindowBackground(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.windowBackground, defColor);
    }

    public static int getTextColorPrimary(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.textColorPrimary, defColor);
    }

    public static int getTextColorSecondary(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.textColorSecondary, defColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getAccentColor(Context context, int defColor) {
        return resolveThemeColor(context, android.R.attr.colorAccent, defColor);
    }
}

package util;

import android.view.View;

/**
 * Whether a view can be seen: attached, shown with all its parents, and not fully transparent.
 */
public class ViewVisibility {

    public static boolean isVisible(View view) {
        return view.isAttachedToWindow() && view.isShown() && view.getAlpha() > 0f;
    }
}

package ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

/** Status-bar helpers for the screens (full screen, immersive bar, icon colour, room for the bar). */
public class StatusBarUtils {

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Immersive: a transparent bar that the content runs under; light: dark icons for light content. */
    public static void setStatusBarStyle(Activity activity, boolean immersive, boolean light) {
        setImmersive(activity, immersive, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    public static void setImmersive(Activity activity, boolean immersive, boolean light) {
        if (immersive) {
            BarUtils.transparentStatusBar(activity);
        }
        setLightMode(activity, light);
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /** Pads the view's top by the status-bar height, so it sits below the bar of an immersive screen. */
    public static void fitStatusBar(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}

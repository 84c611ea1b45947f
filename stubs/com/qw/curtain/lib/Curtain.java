// Stands in for the Curtain guide overlay (unserved library): dims the screen in its own window, leaves holes
// over the highlighted views, lays a top view over it.
package com.qw.curtain.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import curtain.ConfigBuilder;
import curtain.GuideCurtain;

public class Curtain {
    public interface CallBack {
        void onShow(GuideCurtain guideCurtain);

        void onDismiss(GuideCurtain guideCurtain);
    }

    private final Activity activity;
    private final Map<View, ConfigBuilder> highlights = new LinkedHashMap<>();
    private int topLayoutId;
    private CallBack callback;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /**
     * autoAdaptBackground is ignored in this stub, so the hole is a plain rectangle unless
     * withShape gives a radius, whereas Curtain can shape the hole after the view's background.
     */
    public Curtain with(View view, boolean autoAdaptBackground) {
        if (view != null && !highlights.containsKey(view)) highlights.put(view, null);
        return this;
    }

    public Curtain withShape(View view, ConfigBuilder shape) {
        if (view != null) highlights.put(view, shape);
        return this;
    }

    public Curtain setTopView(int layoutId) {
        topLayoutId = layoutId;
        return this;
    }

    public Curtain setCallBack(CallBack callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(activity);
        root.addView(new Shade(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View top = topLayoutId == 0 ? null : LayoutInflater.from(activity).inflate(topLayoutId, root, true);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GuideCurtain guide = new GuideCurtain(dialog, top);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onDismiss(guide);
        });
        dialog.show();
        if (callback != null) callback.onShow(guide);
    }

    private class Shade extends View {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Shade(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xAA000000);
            int[] self = new int[2];
            int[] at = new int[2];
            getLocationOnScreen(self);
            float density = getResources().getDisplayMetrics().density;
            for (Map.Entry<View, ConfigBuilder> e : highlights.entrySet()) {
                View v = e.getKey();
                v.getLocationOnScreen(at);
                float left = at[0] - self[0], top = at[1] - self[1];
                float r = e.getValue() == null ? 0 : e.getValue().radius * density;
                canvas.drawRoundRect(new RectF(left, top, left + v.getWidth(), top + v.getHeight()), r, r, clear);
            }
        }
    }
}

package app.ui.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

import p3.k0_2;
import p3.m_2;

/**
 * One-shot layout listener for the rounded load; it keeps the radius as a float until the load
 * truncates it to int.
 */
public class RoundedLoadListener implements View.OnLayoutChangeListener {

    public final View view;
    public final Drawable drawable;
    public final float radius;

    public RoundedLoadListener(View view, Drawable drawable, float radius) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before loading so each listener issues exactly one request.
        view.removeOnLayoutChangeListener(this);

        Glide.with(view).g(drawable)
                .Q0(new m_2(), new k0_2((int) radius))
                .x0(view.getMeasuredWidth(), view.getMeasuredHeight()).j1(new RoundedTarget(this));
    }
}

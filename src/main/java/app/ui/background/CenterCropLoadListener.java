package app.ui.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

import p3.m_2;

/**
 * One-shot layout listener that starts the zero-radius load once the view has been measured.
 */
public class CenterCropLoadListener implements View.OnLayoutChangeListener{

    public final View view;
    public final Drawable drawable;

    public CenterCropLoadListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so later layout passes do not start another load.
        view.removeOnLayoutChangeListener(this);

        Glide.with(view).v().g(drawable).L0(new m_2())
                .x0(view.getMeasuredWidth(), view.getMeasuredHeight()).j1(new CenterCropTarget(this));
    }
}

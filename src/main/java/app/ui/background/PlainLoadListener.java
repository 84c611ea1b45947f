/*
 * Defers an untransformed load of a drawable until the view's first layout change, then loads it
 * at the view's measured size into a PlainTarget.
 */
package app.ui.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public class PlainLoadListener implements View.OnLayoutChangeListener{

    public final View view;
    public final Drawable drawable;

    public PlainLoadListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // One-shot: removing the listener stops later layouts from reloading.
        view.removeOnLayoutChangeListener(this);

        Glide.with(view).load(drawable)
                .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PlainTarget(this));
    }
}

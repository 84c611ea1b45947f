/*
 * Defers a center-crop plus rounded-corner load until the view's first layout change, then loads
 * the drawable at the measured size into a RoundedTarget.
 */
package app.ui.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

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
        // Removed first, so only the first layout change triggers a load.
        view.removeOnLayoutChangeListener(this);

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image; a
        // radius of 4.99 becomes 4.
        Glide.with(view).load(drawable)
                .transform(new CenterCrop(), new RoundedCorners((int) radius))
                .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new RoundedTarget(this));
    }
}

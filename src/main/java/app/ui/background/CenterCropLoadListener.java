/*
 * Waits for a view's layout, then center-crops a drawable to the view's measured size and hands
 * the result to a CenterCropTarget that sets the background.
 */
package app.ui.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class CenterCropLoadListener implements View.OnLayoutChangeListener{

    public final View view;
    public final Drawable drawable;

    public CenterCropLoadListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes the load run once; otherwise every later layout change would
        // start another request.
        view.removeOnLayoutChangeListener(this);

        Glide.with(view).asDrawable().load(drawable).transform(new CenterCrop())
                .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new CenterCropTarget(this));
    }
}

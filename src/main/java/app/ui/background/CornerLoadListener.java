/*
 * Holds a view, four corner radii and a drawable until the view's first layout change. It then
 * builds a CornerTransform from them and loads the drawable at the measured size into a
 * CornerTarget. The radii are used as given; BackgroundLoader only creates this listener when at
 * least one radius is nonzero.
 */
package app.ui.background;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

public class CornerLoadListener implements View.OnLayoutChangeListener{
    public final View view;
    public final float leftTop;
    public final float rightTop;
    public final float rightBottom;
    public final float leftBottom;
    public final Drawable drawable;

    public CornerLoadListener(View view, float leftTop, float rightTop, float rightBottom, float leftBottom, Drawable drawable) {
        this.view = view;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
        this.drawable = drawable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Detached before loading so one layout change yields one request.
        view.removeOnLayoutChangeListener(this);

        CornerTransform transformation = new CornerTransform(view.getContext(), leftTop, rightTop, rightBottom, leftBottom);
        Glide.with(view).load(drawable).transform(transformation)
                .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new CornerTarget(this));
    }
}

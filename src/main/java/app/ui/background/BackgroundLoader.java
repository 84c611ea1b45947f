/*
 * Loads a drawable into a view's background through Glide, sized to the view's measured
 * dimensions: unchanged, with per-corner radii, or center-cropped with one rounded radius. When
 * the view has not been measured yet, each path registers a layout listener that waits for the
 * first layout change and then runs the same request. Otherwise it loads at once. Results go into
 * targets that set the background and ignore clearing.
 */
package app.ui.background;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.request.target.CustomTarget;

public class BackgroundLoader {

    public static void setCornerBackground(final View view, final Drawable drawable, final float leftTop,
                                    final float rightTop, final float rightBottom, final float leftBottom) {
        // Four zero radii skip the corner transform entirely, so (0,0,0,0) loads the drawable as
        // is. Mixed or negative values, such as (8,0,0,0), take the corner path below.
        if (leftTop == 0 && rightTop == 0 && rightBottom == 0 && leftBottom == 0) {
            // Not measured yet: wait for the first layout pass
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new PlainLoadListener(view, drawable));
            } else {
                // override sizes the result to the measured pixels, so a 300 by 120 view gets a
                // 300 by 120 drawable.
                Glide.with(view).load(drawable).override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                    // setBackground needs API 16, hence the annotation.
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                    // Left empty, so the background stays set when Glide clears this request.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
            // Returning here keeps the all-zero case from also reaching the corner path.
            return;
        }

        // Only a view with both dimensions zero defers; a view measured as 0 by 50 loads
        // immediately with those sizes.
        if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
            view.addOnLayoutChangeListener(new CornerLoadListener(view, leftTop, rightTop, rightBottom, leftBottom, drawable));
        } else {
            CornerTransform transformation
                    = new CornerTransform(view.getContext(), leftTop, rightTop, rightBottom, leftBottom);
            Glide.with(view).load(drawable).transform(transformation).override(view.getMeasuredWidth(), view.getMeasuredHeight())
                    .into(new CustomTarget<Drawable>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * A radius of zero gives a plain CenterCrop transform; any other radius also applies RoundedCorners with the
     * radius truncated to int, so 7.9 becomes 7.
     */
    public static void setRoundedBackground(final View view, final Drawable drawable, final float radius) {
        if (radius == 0) {
            // The listener runs this same center-crop request once the view has been laid out.
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new CenterCropLoadListener(view, drawable));
            } else {
                // This path calls asDrawable() before load(); the rounded path calls load() straight
                // on the request manager.
                Glide.with(view).asDrawable().load(drawable).transform(new CenterCrop())
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        } else {
            // Same deferral test as the zero-radius branch; the listener keeps the radius as a
            // float and truncates it only when it builds the request.
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new RoundedLoadListener(view, drawable, radius));
            } else {
                Glide.with(view).load(drawable)
                        .transform(new CenterCrop(), new RoundedCorners((int) radius))
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }

}

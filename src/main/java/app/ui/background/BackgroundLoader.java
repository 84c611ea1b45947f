package app.ui.background;

import a4.f_2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;

import p3.k0_2;
import p3.m_2;

import z3.e_2;

/**
 * Loads a drawable through Glide at the view's measured size and sets the result as the view's
 * background, deferring the load until first layout when the view has no size yet.
 */
public class BackgroundLoader {

    public static void setCornerBackground(final View view, final Drawable drawable, final float leftTop,
                                    final float rightTop, final float rightBottom, final float leftBottom) {
        // All four radii zero means no corner transformation, so the drawable is loaded unchanged.
        if (leftTop == 0 && rightTop == 0 && rightBottom == 0 && leftBottom == 0) {
            // Not measured yet: wait for the first layout pass
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new PlainLoadListener(view, drawable));
            } else {
                // The load is sized to the measured width and height, so those must be non-zero
                // here; the zero case is routed to the layout listener above.
                Glide.with(view).g(drawable).x0(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .j1(new e_2<Drawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void e(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                    // Clearing is ignored, so the last background stays on the view after the
                    // request is cleared.
                    @Override
                    public void j(@Nullable Drawable placeholder) {
                    }
                });
            }
            // Return so the corner path below does not issue a second request for the same view.
            return;
        }

        // The check only defers when both dimensions are zero; a view measured in one axis only
        // loads immediately with that size.
        if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
            view.addOnLayoutChangeListener(new CornerLoadListener(view, leftTop, rightTop, rightBottom, leftBottom, drawable));
        } else {
            CornerTransform transformation
                    = new CornerTransform(view.getContext(), leftTop, rightTop, rightBottom, leftBottom);
            Glide.with(view).g(drawable).L0(transformation).x0(view.getMeasuredWidth(), view.getMeasuredHeight())
                    .j1(new e_2<Drawable>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void e(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                    view.setBackground(resource);
                }
                @Override
                public void j(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * A radius of zero gives a plain m_2 transform; any other radius also applies k0_2 with the
     * radius truncated to int, so 7.9 becomes 7.
     */
    public static void setRoundedBackground(final View view, final Drawable drawable, final float radius) {
        if (radius == 0) {
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new CenterCropLoadListener(view, drawable));
            } else {
                // This path calls v() before g(), unlike the rounded path, so the two branches
                // build different request types.
                Glide.with(view).v().g(drawable).L0(new m_2())
                        .x0(view.getMeasuredWidth(), view.getMeasuredHeight()).j1(new e_2<Drawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void e(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                    @Override
                    public void j(@Nullable Drawable placeholder) {
                    }
                });
            }
        } else {
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new RoundedLoadListener(view, drawable, radius));
            } else {
                Glide.with(view).g(drawable)
                        .Q0(new m_2(), new k0_2((int) radius))
                        .x0(view.getMeasuredWidth(), view.getMeasuredHeight()).j1(new e_2<Drawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void e(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                    @Override
                    public void j(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }

}

/*
 * Receives the corner-transformed drawable and sets it as the background of the view stored in the
 * CornerLoadListener it was given.
 */
package app.ui.background;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.CustomTarget;

public class CornerTarget extends CustomTarget<Drawable> {

    public final CornerLoadListener loadListener;

    public CornerTarget(CornerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * setBackground needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        loadListener.view.setBackground(resource);
    }

    /**
     * Empty, so the background is kept when Glide clears the request.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

/*
 * Sets the finished drawable as the background of the view held by its CenterCropLoadListener,
 * reaching the view through that listener rather than keeping its own reference.
 */
package app.ui.background;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

public class CenterCropTarget extends CustomTarget<Drawable> {

    public final CenterCropLoadListener loadListener;

    public CenterCropTarget(CenterCropLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        loadListener.view.setBackground(resource);
    }

    /**
     * Empty, so clearing the request leaves the background in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

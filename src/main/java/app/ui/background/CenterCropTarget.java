package app.ui.background;

import a4.f_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import z3.e_2;

/**
 * Glide target for the zero-radius load that sets the result as the listener's view background.
 */
public class CenterCropTarget extends e_2<Drawable> {

    public final CenterCropLoadListener loadListener;

    public CenterCropTarget(CenterCropLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void e(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
        loadListener.view.setBackground(resource);
    }

    /**
     * Clearing leaves the current background in place.
     */
    @Override
    public void j(@Nullable Drawable placeholder) {
    }
}

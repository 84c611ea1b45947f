package app.ui.background;

import a4.f_2;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import z3.e_2;

/**
 * Target for the per-corner load; it sets the transformed drawable as the view background.
 */
public class CornerTarget extends e_2<Drawable> {

    public final CornerLoadListener loadListener;

    public CornerTarget(CornerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * setBackground needs API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void e(@NonNull Drawable resource, @Nullable f_2<? super Drawable> transition) {
        loadListener.view.setBackground(resource);
    }

    /**
     * Clearing the request leaves the last background unchanged.
     */
    @Override
    public void j(@Nullable Drawable placeholder) {
    }
}

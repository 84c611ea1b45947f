package app.ui.background;

import a4.f_2;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import z3.e_2;

/**
 * Target for the untransformed load; the result becomes the background of the listener's view.
 */
public class PlainTarget extends e_2<Drawable> {

    public final PlainLoadListener loadListener;

    public PlainTarget(PlainLoadListener loadListener) {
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
     * Clearing the request does not reset the background.
     */
    @Override
    public void j(@Nullable Drawable placeholder) {
    }
}

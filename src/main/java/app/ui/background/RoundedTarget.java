package app.ui.background;

import a4.f_2;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import z3.e_2;

/**
 * Receives the rounded load result and applies it to the view held by its listener.
 */
public class RoundedTarget extends e_2<Drawable> {

    public final RoundedLoadListener loadListener;

    public RoundedTarget(RoundedLoadListener loadListener) {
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
     * Nothing is restored on clear; the view keeps its last background.
     */
    @Override
    public void j(@Nullable Drawable placeholder) {
    }
}

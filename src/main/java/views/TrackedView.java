package views;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view being tracked, held weakly so tracking does not keep it alive; getView() is null once it
 * is gone.
 */
public class TrackedView {

    private final WeakReference<View> viewRef;

    public TrackedView(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return viewRef.get();
    }
}

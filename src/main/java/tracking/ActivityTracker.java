/*
 * Process-wide registry that wraps each added View in a TrackedView and hands out snapshots, so
 * callers holding a result never see later additions.
 */
package tracking;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import views.TrackedView;

/**
 * Keeps the views being tracked; one instance per process.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<TrackedView> trackedViews = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addView(View view) {
        trackedViews.add(new TrackedView(view));
    }

    public Collection<TrackedView> getTrackedViews() {
        // Returns a copy, so callers can't change the internal list.
        return new ArrayList<>(trackedViews);
    }
}

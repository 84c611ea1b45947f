/*
 * Finds the distinct root views behind every visible tracked view, ordered by ascending z. It
 * passes each root to the callback along with the child traverser. Root bounds are zero-sized and
 * carry device information instead of a real position.
 */
package ui.traversal;

import android.view.View;

import androidx.annotation.NonNull;

import views.TrackedView;

import tracking.ActivityTracker;

import util.DeviceInfo;
import util.JsonBounds;
import util.ViewVisibility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Root view traverser
 */
public class RootViewTraverser implements ViewTraverser {

    /**
     * Given to the callback with each root, so the walk below a root uses this traverser.
     */
    public final ViewTraverser delegate;

    public RootViewTraverser(ViewTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getBounds(View view){
        // Ignores the view and always reports zero bounds with device info added.
        JSONObject jsonObject = JsonBounds.createBounds(0, 0, 0, 0);
        JsonBounds.addDeviceInfo(jsonObject, DeviceInfo.get());
        return jsonObject;
    }

    @NonNull
    public ArrayList<View> getRootViews() {
        ArrayList<View> sortedRoots = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getInstance();
        if (tracker == null) {
            return sortedRoots;
        }

        Collection<TrackedView> trackedViews = tracker.getTrackedViews();
        // Identity comparison makes sure a root reached through several tracked views is added
        // once; the capacity is sized from the tracked-view count.
        Map<View, View> seenViews = new IdentityHashMap<>(3 + trackedViews.size() * 2);
        for (TrackedView trackedView : trackedViews) {
            View view = trackedView.getView();
            if (view == null || !ViewVisibility.isVisible(view)) {
                continue;
            }

            View rootView = view.getRootView();
            if (rootView == null || seenViews.containsKey(rootView)) {
                continue;
            }

            seenViews.put(rootView, rootView);
            float zValue = rootView.getZ();
            // Insert keeping the list sorted by ascending z
            int i;
            // Walks back from the end past roots with higher z. With existing z values [0, 1] and
            // a new z of 1, the loop stops at i = 2, so equal values keep their arrival order.
            for (i = sortedRoots.size(); i > 0; --i) {
                final View v = sortedRoots.get(i - 1);
                float vZValue = v.getZ();
                if (vZValue <= zValue) {
                    break;
                }
            }
            sortedRoots.add(i, rootView);
        }
        return sortedRoots;
    }

    @Override
    public void traverse(View view, JSONObject parentBounds, TraversalCallback callback, boolean sortByZ, boolean suppressLayout) {
        for (View rootView : getRootViews()) {
            callback.onVisit(rootView, delegate, parentBounds, suppressLayout);
        }
    }
}

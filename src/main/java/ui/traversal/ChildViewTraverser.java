/*
 * Reports a view's on-screen bounds as JSON and visits the direct children of a ViewGroup through
 * a callback, either in index order or grouped by ascending z. It does not recurse itself. Going
 * deeper depends on the callback calling traverse again with the traverser it is handed.
 */
package ui.traversal;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import util.JsonBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * child view traverser
 */
public class ChildViewTraverser implements ViewTraverser{

    /**
     * A single buffer reused by every getBounds call and overwritten each time, so calls on one
     * instance must not overlap.
     */
    public final int[] location = new int[2];

    @Override
    public JSONObject getBounds(View view) {
        // A null view gives all-zero bounds instead of failing.
        if (null == view) {
            return JsonBounds.createBounds(0,0,0,0);
        }

        final int width = view.getWidth();
        final int height = view.getHeight();

        view.getLocationOnScreen(location);
        return JsonBounds.createBounds(location[0], location[1], width, height);
    }

    /**
     * Each child is visited with the parent's bounds and this traverser, so the callback can
     * continue down the tree.
     */
    public final void traverseChildren(ViewGroup viewGroup,
                                  JSONObject parentBounds,
                                  TraversalCallback traversalCallback,
                                  boolean suppressLayout) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            traversalCallback.onVisit(viewGroup.getChildAt(i), this, parentBounds, suppressLayout);
        }
    }

    /**
     * getZ is only available from Lollipop, which is why this path is limited to that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void traverseChildrenByZ(ViewGroup viewGroup,
                                     JSONObject parentBounds,
                                     TraversalCallback traversalCallback,
                                     boolean suppressLayout) {
        final int childCount = viewGroup.getChildCount();
        // Children that share a z value go into one bin, in child-index order.
        Map<Float, ArrayList<View>> viewsByZ = new HashMap<>();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            ArrayList<View> bin = viewsByZ.get(child.getZ());
            if (null == bin) {
                bin = new ArrayList<>();
                viewsByZ.put(child.getZ(), bin);
            }
            bin.add(child);
        }

        List<Float> zValues = new ArrayList<>(viewsByZ.keySet());
        // Ascending sort means children with z values 2, 0 and 2 at indexes 0 to 2 are visited as
        // index 1, then 0, then 2.
        Collections.sort(zValues);

        for (Float zVal : zValues) {
            ArrayList<View> viewsThisZ = viewsByZ.get(zVal);
            for (View view : viewsThisZ) {
                traversalCallback.onVisit(view, this, parentBounds, suppressLayout);
            }
        }
    }

    @Override
    public void traverse(View view,
                         JSONObject parentBounds,
                         TraversalCallback traversalCallback,
                         boolean sortByZ,
                         boolean suppressLayout) {
        // Views without children are skipped, which ends that branch of the walk.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        if (sortByZ) {
            traverseChildrenByZ(viewGroup, parentBounds, traversalCallback, suppressLayout);
        } else {
            traverseChildren(viewGroup, parentBounds, traversalCallback, suppressLayout);
        }
    }
}

package ui.traversal;

import android.view.View;

import org.json.JSONObject;

/**
 * A ViewTraverser may walk the location of {@link View}s from the roots, while firing
 * callback when visiting a {@link View}.
 */
public interface ViewTraverser {

    /**
     * A traversal callback.
     */
    interface TraversalCallback {

        /**
         * Called once per visited view; the traverser passed in is the one to use for that view's
         * children, and parentBounds are the bounds the visit is measured against.
         */
        void onVisit(
                View view, ViewTraverser traverser, JSONObject parentBounds, boolean suppressLayout);
    }

    /**
     * Traverses the view tree from a parent, to its children or from the root.
     *
     * @param view      The view tree parent. This could be the root, or this could be the view
     *                  that this ViewTraverser is currently traversing in.
     * @param parent    Complete location bounds of the parent.
     * @param callback  The callback to fire when visiting a {@link View}.
     * @param sortByZ   When {@code true}, children are visited grouped by ascending z
     */
    void traverse(View view, JSONObject parent, TraversalCallback callback,
              boolean sortByZ, boolean suppressLayout);

    /**
     * Returns the bounds of the given view as JSON; each implementation decides how a null view is
     * handled.
     */
    JSONObject getBounds(View view);
}

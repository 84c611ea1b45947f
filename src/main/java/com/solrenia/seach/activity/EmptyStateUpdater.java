/*
 * Switches a RestoreActivity screen between its file grid and its empty-state layout, chosen by
 * whether the adapter's list is empty; RestoreActivity posts it to the UI thread because it
 * changes views.
 */
package com.solrenia.seach.activity;

import android.view.View;

public class EmptyStateUpdater implements Runnable {

    public final RestoreActivity activity;

    public EmptyStateUpdater(RestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RestoreActivity.getAdapter(activity).getData().isEmpty()) {
            activity.binding.rvFiles.setVisibility(View.GONE);
            activity.binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            activity.binding.rvFiles.setVisibility(View.VISIBLE);
            activity.binding.layoutEmpty.setVisibility(View.GONE);
        }
    }
}

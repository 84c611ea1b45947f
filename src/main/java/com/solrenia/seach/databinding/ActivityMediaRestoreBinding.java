/*
 * Holds references to the media-restore screen's toolbar, overflow icon, list, empty view and
 * bottom action bar with its four action items, looked up by id once.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solrenia.seach.R;
import com.solrenia.seach.widget.ActionItemView;

/** Hand-written binding of layout/activity_media_restore.xml. */
public class ActivityMediaRestoreBinding extends HandWrittenBinding {
    public final Toolbar toolbar;
    public final View icMore;
    public final RecyclerView recyclerView;
    /**
     * A plain View, so any widget or layout can stand under empty_view.
     */
    public final View emptyView;
    /**
     * Typed as ViewGroup, so the layout must put a container under bottom_bar.
     */
    public final ViewGroup bottomBar;
    /**
     * The four bottom actions are the app's ActionItemView. Any other class under these ids fails
     * the assignment with ClassCastException.
     */
    public final ActionItemView itemRecover;
    public final ActionItemView itemDelete;
    public final ActionItemView itemShare;
    public final ActionItemView itemSelectAll;

    public ActivityMediaRestoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        icMore = root.findViewById(R.id.ic_more);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        bottomBar = root.findViewById(R.id.bottom_bar);
        itemRecover = root.findViewById(R.id.item_recover);
        itemDelete = root.findViewById(R.id.item_delete);
        itemShare = root.findViewById(R.id.item_share);
        itemSelectAll = root.findViewById(R.id.item_select_all);
    }
}

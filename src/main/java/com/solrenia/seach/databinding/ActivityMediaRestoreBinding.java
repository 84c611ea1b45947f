package com.solrenia.seach.databinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solrenia.seach.R;
import com.solrenia.seach.widget.ActionItemView;

/** Hand-written binding of layout/activity_media_restore.xml. */
public class ActivityMediaRestoreBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View icMore;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final ViewGroup bottomBar;
    public final ActionItemView itemRecover;
    public final ActionItemView itemDelete;
    public final ActionItemView itemShare;
    public final ActionItemView itemSelectAll;

    public ActivityMediaRestoreBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        icMore = root.findViewById(R.id.ic_more);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        bottomBar = root.findViewById(R.id.bottom_bar);
        itemRecover = root.findViewById(R.id.item_recover);
        itemDelete = root.findViewById(R.id.item_delete);
        itemShare = root.findViewById(R.id.item_share);
        itemSelectAll = root.findViewById(R.id.item_select_all);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

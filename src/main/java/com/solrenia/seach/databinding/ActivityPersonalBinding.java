package com.solrenia.seach.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_personal.xml. */
public class ActivityPersonalBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View itemSetting;
    public final View itemRatting;
    public final View itemMore;
    public final View btnUpgrade;

    public ActivityPersonalBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        itemSetting = root.findViewById(R.id.item_setting);
        itemRatting = root.findViewById(R.id.item_ratting);
        itemMore = root.findViewById(R.id.item_more);
        btnUpgrade = root.findViewById(R.id.btn_upgrade);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_free_three_day.xml. */
public class ActivityFreeThreeDayBinding extends ViewDataBinding {
    public final View btnSubFree;
    public final View btnClose;
    public final TextView tvPriceTips;

    public ActivityFreeThreeDayBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnSubFree = root.findViewById(R.id.btnSubFree);
        btnClose = root.findViewById(R.id.btnClose);
        tvPriceTips = root.findViewById(R.id.tvPriceTips);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

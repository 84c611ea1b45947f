package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_purchase3.xml. */
public class ActivityPurchase3Binding extends ViewDataBinding {
    public final View btnSub;
    public final View btnClose;
    public final TextView tvPeriodTip;

    public ActivityPurchase3Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnSub = root.findViewById(R.id.btn_sub);
        btnClose = root.findViewById(R.id.btn_close);
        tvPeriodTip = root.findViewById(R.id.tv_period_tip);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

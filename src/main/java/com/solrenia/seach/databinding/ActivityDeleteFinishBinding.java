package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrenia.seach.R;
import com.whale.ad.view.AppNativeAdView;

/** Hand-written binding of layout/activity_delete_finish.xml. */
public class ActivityDeleteFinishBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final Button btnBackHome;
    public final TextView tvTips;
    public final AppNativeAdView adContainer;

    public ActivityDeleteFinishBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        btnBackHome = root.findViewById(R.id.btn_back_home);
        tvTips = root.findViewById(R.id.tv_tips);
        adContainer = root.findViewById(R.id.ad_container);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrenia.seach.R;

/** Hand-written binding of layout/notify_push_act_layout.xml. */
public class NotifyPushActLayoutBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final ImageView ivIcon;
    public final View ivClose;

    public NotifyPushActLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvContent = root.findViewById(R.id.tv_content);
        ivIcon = root.findViewById(R.id.iv_icon);
        ivClose = root.findViewById(R.id.iv_close);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

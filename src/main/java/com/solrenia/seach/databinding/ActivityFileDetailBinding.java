package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_file_detail.xml. */
public class ActivityFileDetailBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvInfo;
    public final TextView tvPath;
    public final Button btnRecover;
    public final Button btnOpen;

    public ActivityFileDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvName = root.findViewById(R.id.tv_name);
        tvInfo = root.findViewById(R.id.tv_info);
        tvPath = root.findViewById(R.id.tv_path);
        btnRecover = root.findViewById(R.id.btn_recover);
        btnOpen = root.findViewById(R.id.btn_open);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}

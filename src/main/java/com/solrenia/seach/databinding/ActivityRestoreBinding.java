/*
 * Holds references to the restore screen's back control, title, empty-state views and file list.
 * Its setOnClickListener wires the back control.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_restore.xml. The click listener goes to the bound views. */
public class ActivityRestoreBinding extends HandWrittenBinding {
    /**
     * Typed as View, so any clickable view class fits under restore_back.
     */
    public final View restoreBack;
    public final TextView tvTitle;
    public final ImageView ivEmpty;
    public final TextView tvEmpty;
    public final RecyclerView rvFiles;
    /**
     * layoutEmpty and the ivEmpty/tvEmpty pair are separate lookups; toggling layoutEmpty's
     * visibility is up to the screen.
     */
    public final View layoutEmpty;

    public ActivityRestoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        restoreBack = root.findViewById(R.id.restore_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivEmpty = root.findViewById(R.id.iv_empty);
        tvEmpty = root.findViewById(R.id.tv_empty);
        rvFiles = root.findViewById(R.id.rv_files);
        layoutEmpty = root.findViewById(R.id.layout_empty);
    }

    /**
     * Only restoreBack gets this listener. The other views here need listeners set directly on
     * their fields.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        restoreBack.setOnClickListener(listener);
    }
}

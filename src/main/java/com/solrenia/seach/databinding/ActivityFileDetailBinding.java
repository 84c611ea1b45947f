/*
 * Holds references to the file-detail screen's views: toolbar, icon, three text lines and the two
 * action buttons. Each is looked up once by id under the root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_file_detail.xml. */
public class ActivityFileDetailBinding extends HandWrittenBinding {
    public final Toolbar toolbar;
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvInfo;
    public final TextView tvPath;
    public final Button btnRecover;
    public final Button btnOpen;

    /**
     * FileDetailActivity reads toolbar, tvName, tvInfo, tvPath, btnRecover and btnOpen from these
     * fields in initView, so renaming an id here affects that screen.
     */
    public ActivityFileDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvName = root.findViewById(R.id.tv_name);
        tvInfo = root.findViewById(R.id.tv_info);
        tvPath = root.findViewById(R.id.tv_path);
        btnRecover = root.findViewById(R.id.btn_recover);
        btnOpen = root.findViewById(R.id.btn_open);
    }
}

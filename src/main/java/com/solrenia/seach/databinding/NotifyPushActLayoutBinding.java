/*
 * Holds references to the push-notice layout's message text, icon and close control, found by id
 * once under the root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/notify_push_act_layout.xml. */
public class NotifyPushActLayoutBinding extends HandWrittenBinding {
    public final TextView tvContent;
    public final ImageView ivIcon;
    /**
     * Typed as View, so any clickable view class fits under iv_close.
     */
    public final View ivClose;

    public NotifyPushActLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvContent = root.findViewById(R.id.tv_content);
        ivIcon = root.findViewById(R.id.iv_icon);
        ivClose = root.findViewById(R.id.iv_close);
    }
}

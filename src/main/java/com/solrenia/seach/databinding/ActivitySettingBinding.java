/*
 * Holds references to the settings screen's toolbar, notification row and switch, feedback and
 * share rows, cancel-subscription button and version text, found by id once.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_setting.xml. */
public class ActivitySettingBinding extends HandWrittenBinding {
    public final Toolbar toolbar;
    public final View itemNotify;
    /**
     * Typed as SwitchCompat, so switch_notify must be that class or the assignment throws
     * ClassCastException.
     */
    public final SwitchCompat switchNotify;
    public final View itemSendFeedback;
    public final View itemShareApp;
    /**
     * A plain View under btn_cancel_sub, so any clickable view class fits.
     */
    public final View btnCancelSub;
    /**
     * Only the view is bound here; the settings screen writes the version string into it.
     */
    public final TextView tvVersion;

    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        itemNotify = root.findViewById(R.id.item_notify);
        switchNotify = root.findViewById(R.id.switch_notify);
        itemSendFeedback = root.findViewById(R.id.item_send_feedback);
        itemShareApp = root.findViewById(R.id.item_share_app);
        btnCancelSub = root.findViewById(R.id.btn_cancel_sub);
        tvVersion = root.findViewById(R.id.tv_version);
    }
}

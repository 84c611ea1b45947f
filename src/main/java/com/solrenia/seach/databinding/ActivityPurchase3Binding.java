/*
 * Holds references to one purchase screen's subscribe and close buttons and its billing-period
 * tip, found by id once.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_purchase3.xml. */
public class ActivityPurchase3Binding extends HandWrittenBinding {
    /**
     * Typed as View, so any clickable view class fits under btn_sub and btn_close.
     */
    public final View btnSub;
    public final View btnClose;
    public final TextView tvPeriodTip;

    public ActivityPurchase3Binding(DataBindingComponent component, View root) {
        super(component, root);
        btnSub = root.findViewById(R.id.btn_sub);
        btnClose = root.findViewById(R.id.btn_close);
        tvPeriodTip = root.findViewById(R.id.tv_period_tip);
    }
}

/*
 * Holds references to another purchase screen's two purchase buttons, its close button and two tip
 * texts, looked up by id once under the root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_purchase.xml. */
public class ActivityPurchaseBinding extends HandWrittenBinding {
    public final View btnPur;
    public final View btnSubannual;
    public final View btnClose;
    public final TextView tvFreeTip;
    public final TextView tvPayTip;

    public ActivityPurchaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        // These ids mix styles, btn_Pur against btnSubannual and btnClose, and each must match the
        // layout exactly.
        btnPur = root.findViewById(R.id.btn_Pur);
        btnSubannual = root.findViewById(R.id.btnSubannual);
        btnClose = root.findViewById(R.id.btnClose);
        tvFreeTip = root.findViewById(R.id.tv_free_tip);
        tvPayTip = root.findViewById(R.id.tv_pay_tip);
    }
}

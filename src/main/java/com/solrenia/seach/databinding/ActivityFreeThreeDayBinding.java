/*
 * Holds references to the free-trial offer screen's subscribe button, close button and price tip,
 * looked up by id once.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_free_three_day.xml. */
public class ActivityFreeThreeDayBinding extends HandWrittenBinding {
    /**
     * Both buttons are typed as plain View, so the layout may use any view class under these ids
     * without a failed cast.
     */
    public final View btnSubFree;
    public final View btnClose;
    public final TextView tvPriceTips;

    public ActivityFreeThreeDayBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnSubFree = root.findViewById(R.id.btnSubFree);
        btnClose = root.findViewById(R.id.btnClose);
        tvPriceTips = root.findViewById(R.id.tvPriceTips);
    }
}

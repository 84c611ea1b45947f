/*
 * Holds final references to the delete-finish screen's views, each looked up once by id under the
 * inflated root. An id missing from the layout leaves its field null.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;
import com.whale.ad.view.AppNativeAdView;

/** Hand-written binding of layout/activity_delete_finish.xml. */
public class ActivityDeleteFinishBinding extends HandWrittenBinding {
    public final Toolbar toolbar;
    public final Button btnBackHome;
    public final TextView tvTips;
    /**
     * Typed as the ad library's native view, so the view under ad_container must be that class or
     * the assignment throws ClassCastException.
     */
    public final AppNativeAdView adContainer;

    public ActivityDeleteFinishBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        btnBackHome = root.findViewById(R.id.btn_back_home);
        tvTips = root.findViewById(R.id.tv_tips);
        adContainer = root.findViewById(R.id.ad_container);
    }
}

/*
 * Holds references to the personal screen's toolbar, its three menu rows and the upgrade button,
 * looked up by id once under the root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_personal.xml. */
public class ActivityPersonalBinding extends HandWrittenBinding {
    public final Toolbar toolbar;
    public final View itemSetting;
    /**
     * The field and the id both use the spelling ratting; the lookup depends on the id matching
     * exactly.
     */
    public final View itemRatting;
    public final View itemMore;
    public final View btnUpgrade;

    public ActivityPersonalBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        itemSetting = root.findViewById(R.id.item_setting);
        itemRatting = root.findViewById(R.id.item_ratting);
        itemMore = root.findViewById(R.id.item_more);
        btnUpgrade = root.findViewById(R.id.btn_upgrade);
    }
}

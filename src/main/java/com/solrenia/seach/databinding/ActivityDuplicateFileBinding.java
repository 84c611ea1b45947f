/*
 * Holds references to the duplicate-file screen's toolbar, list, selection summary, remove button
 * and ad slot, each looked up once by id under the root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solrenia.seach.R;
import com.whale.ad.view.AppNativeAdView;

/** Hand-written binding of layout/activity_duplicate_file.xml. */
public class ActivityDuplicateFileBinding extends HandWrittenBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    /**
     * Only the view is bound here; the screen that owns the binding writes the selection summary
     * text.
     */
    public final TextView tvSelectedInfo;
    public final Button btnRemove;
    public final AppNativeAdView adContainer;

    /**
     * The root must already be inflated from activity_duplicate_file. The superclass constructor
     * tags it with this binding before the lookups run.
     */
    public ActivityDuplicateFileBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvSelectedInfo = root.findViewById(R.id.tv_selected_info);
        btnRemove = root.findViewById(R.id.btn_remove);
        adContainer = root.findViewById(R.id.ad_container);
    }
}

/*
 * Holds references to the document-scan screen's title bar, list and ad slot, each found by id
 * once when the binding is built from the inflated root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.solrenia.seach.R;
import com.whale.ad.view.AppNativeAdView;

/** Hand-written binding of layout/activity_doc_scan.xml. */
public class ActivityDocScanBinding extends HandWrittenBinding {
    /**
     * Read from R.id.title_bar, not from the R.id.toolbar id that most of the other screens here
     * use.
     */
    public final Toolbar titleBar;
    public final RecyclerView recyclerView;
    public final AppNativeAdView adContainer;

    public ActivityDocScanBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = root.findViewById(R.id.title_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
        adContainer = root.findViewById(R.id.ad_container);
    }
}

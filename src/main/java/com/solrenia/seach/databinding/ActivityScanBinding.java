/*
 * Holds references to the scan screen's back and restore controls, title and the container that
 * hosts scan content. setOnClickListener routes taps from both controls to one listener.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_scan.xml. The click listener goes to the bound views. */
public class ActivityScanBinding extends HandWrittenBinding {
    public final View scanBack;
    public final View scanRestore;
    public final TextView tvTitle;
    /**
     * Typed as FrameLayout, so scan_container in the layout must be a FrameLayout or a subclass of
     * it.
     */
    public final FrameLayout scanContainer;

    public ActivityScanBinding(DataBindingComponent component, View root) {
        super(component, root);
        scanBack = root.findViewById(R.id.scan_back);
        scanRestore = root.findViewById(R.id.scan_restore);
        tvTitle = root.findViewById(R.id.tv_title);
        scanContainer = root.findViewById(R.id.scan_container);
    }

    /**
     * Both views share one listener, which must tell them apart by v.getId().
     */
    public void setOnClickListener(View.OnClickListener listener) {
        scanBack.setOnClickListener(listener);
        scanRestore.setOnClickListener(listener);
    }
}

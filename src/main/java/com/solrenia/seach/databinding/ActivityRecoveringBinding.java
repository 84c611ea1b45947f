/*
 * Holds only the recovering screen's toolbar, found by id once under the inflated root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_recovering.xml. */
public class ActivityRecoveringBinding extends HandWrittenBinding {
    /**
     * This is null if activity_recovering has no toolbar id.
     */
    public final Toolbar toolbar;

    public ActivityRecoveringBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
    }
}

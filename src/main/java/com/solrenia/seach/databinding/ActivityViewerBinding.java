/*
 * Holds references to the viewer screen's back and restore controls and its ExoPlayer
 * StyledPlayerView, looked up by id once.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solrenia.seach.R;

/** Hand-written binding of layout/activity_viewer.xml. The click listener goes to the bound views. */
public class ActivityViewerBinding extends HandWrittenBinding {
    public final View viewerBack;
    public final View viewerRestore;
    /**
     * The screen attaches a player to this view; the binding only finds it.
     */
    public final StyledPlayerView playerView;

    public ActivityViewerBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewerBack = root.findViewById(R.id.viewer_back);
        viewerRestore = root.findViewById(R.id.viewer_restore);
        playerView = root.findViewById(R.id.player_view);
    }

    /**
     * Back and restore share one listener, which must branch on v.getId() to tell the two taps
     * apart.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        viewerBack.setOnClickListener(listener);
        viewerRestore.setOnClickListener(listener);
    }
}

/*
 * Holds references to the spinner image and progress text of the dialog shown while duplicate
 * files are deleted, found by id once.
 */
package com.solrenia.seach.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solrenia.seach.R;

/** Binding of res/layout/dialog_delete_dup_files_progress.xml (hand-written). */
public class DialogDeleteDupFilesProgressBinding extends HandWrittenBinding {
    /**
     * An ImageView, so any loading animation runs on it from outside this binding.
     */
    public final ImageView loadingView;
    public final TextView progressText;

    public DialogDeleteDupFilesProgressBinding(DataBindingComponent component, View root) {
        super(component, root);
        loadingView = root.findViewById(R.id.loading_view);
        progressText = root.findViewById(R.id.progress_text);
    }
}

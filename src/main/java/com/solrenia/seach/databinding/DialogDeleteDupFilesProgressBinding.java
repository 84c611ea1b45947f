package com.solrenia.seach.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/** Binding of res/layout/dialog_delete_dup_files_progress.xml (hand-written). */
public class DialogDeleteDupFilesProgressBinding extends ViewDataBinding {
    public final ImageView loadingView;
    public final TextView progressText;

    public DialogDeleteDupFilesProgressBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        loadingView = root.findViewById(R.id.loading_view);
        progressText = root.findViewById(R.id.progress_text);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

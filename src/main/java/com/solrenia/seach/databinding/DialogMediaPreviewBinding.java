package com.solrenia.seach.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrenia.seach.R;

/** Binding of res/layout/dialog_media_preview.xml (hand-written). */
public class DialogMediaPreviewBinding extends ViewDataBinding {
    public final ImageView previewImage;
    public final VideoView videoView;
    public final TextView locationText;
    public final TextView sizeText;
    public final TextView deleteDateText;
    public final View itemRecover;
    public final View itemDelete;
    public final View itemShare;

    public DialogMediaPreviewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        previewImage = root.findViewById(R.id.preview_image);
        videoView = root.findViewById(R.id.video_view);
        locationText = root.findViewById(R.id.location_text);
        sizeText = root.findViewById(R.id.size_text);
        deleteDateText = root.findViewById(R.id.delete_date_text);
        itemRecover = root.findViewById(R.id.item_recover);
        itemDelete = root.findViewById(R.id.item_delete);
        itemShare = root.findViewById(R.id.item_share);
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

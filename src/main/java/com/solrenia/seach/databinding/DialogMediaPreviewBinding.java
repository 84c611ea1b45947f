/*
 * Holds references to the media preview dialog's views: an image view and a video view for the two
 * media kinds, three info texts and three action rows. Each is looked up once by id.
 */
package com.solrenia.seach.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solrenia.seach.R;

/** Binding of res/layout/dialog_media_preview.xml (hand-written). */
public class DialogMediaPreviewBinding extends HandWrittenBinding {
    public final ImageView previewImage;
    /**
     * Both views are always bound; which one shows is set by whoever fills the dialog.
     */
    public final VideoView videoView;
    public final TextView locationText;
    public final TextView sizeText;
    public final TextView deleteDateText;
    /**
     * The three actions are plain Views, so any clickable view class fits under their ids.
     */
    public final View itemRecover;
    public final View itemDelete;
    public final View itemShare;

    public DialogMediaPreviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        previewImage = root.findViewById(R.id.preview_image);
        videoView = root.findViewById(R.id.video_view);
        locationText = root.findViewById(R.id.location_text);
        sizeText = root.findViewById(R.id.size_text);
        deleteDateText = root.findViewById(R.id.delete_date_text);
        itemRecover = root.findViewById(R.id.item_recover);
        itemDelete = root.findViewById(R.id.item_delete);
        itemShare = root.findViewById(R.id.item_share);
    }
}

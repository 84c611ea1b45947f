/*
 * Shows recovered images as cards with the file extension, a size label and a thumbnail. Tapping
 * the thumbnail opens the file in another app through a FileProvider content URI.
 * onCreateDefViewHolder wraps each inflated row in RecoverItemHolder, which looks up the child
 * views once so convert can bind them directly.
 */
package com.solrenia.seach.adaper;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import recycle.scan.ActivityRegistry;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.AlbumBean;
import com.rey.material.widget.CheckBox;

import java.io.File;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.annotation.NonNull;

public class RecAdapter extends BaseQuickAdapter<AlbumBean, RecAdapter.RecoverItemHolder> {

    public final String imageMimeType = "image/*";

    public RecAdapter() {
        super(R.layout.section_ex6_item);
    }

    @Override
    public void convert(@NonNull RecoverItemHolder recoverItemHolder, AlbumBean bean) {

        String ext = bean.getExtension();
        if (ext == null) {
            // A missing extension is shown as "UNKNOWN" after the upper-casing below.
            ext = "unknown";
        }

        recoverItemHolder.extensionView.setText(ext.toUpperCase());
        // The selection box is INVISIBLE rather than GONE, so it keeps its space in the layout.
        recoverItemHolder.selectBox.setVisibility(View.INVISIBLE);

        // The cast to int drops any fractional part before the bean's unit text is appended.
        int size = (int) bean.getSize();
        recoverItemHolder.sizeView.setText(size + bean.getUnit());

        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();
        Glide.with(recoverItemHolder.thumbView).asDrawable()
                .load(bean.getPath())
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .apply(ActivityRegistry.getInstance().getStrategy())
                .into(recoverItemHolder.thumbView);

        // The listener is set on every bind and replaces the one from the row's previous item, so
        // a recycled view always opens its current bean.
        recoverItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum(bean);
            }
        });
    }

    public final void openAlbum(AlbumBean albumBean) {
        String path = String.valueOf(albumBean.getPath());
        File file = new File(path);
        openFile(file);
    }

    @NonNull
    @Override
    public RecoverItemHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same layout passed to the constructor and returns the typed holder, so
        // BaseQuickAdapter hands a RecoverItemHolder to convert.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.section_ex6_item, parent, false);
        return new RecoverItemHolder(view);
    }

    public class RecoverItemHolder extends BaseViewHolder {

        public View itemView;

        public ImageView thumbView;

        public CheckBox selectBox;

        public TextView extensionView;

        public TextView sizeView;

        public RecoverItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbView = itemView.findViewById(R.id.iv_thumb);
            selectBox = itemView.findViewById(R.id.item_select_box);
            extensionView = itemView.findViewById(R.id.image_extension);
            sizeView = itemView.findViewById(R.id.image_size);

        }
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        Uri uriForFile = FileProvider.getUriForFile(getContext(), "com.game.recycle.bin.restore.data.fileProvider", file);
        intent.setType(imageMimeType);
        intent.setData(uriForFile);
        // NEW_TASK is needed because the adapter's context may not be an Activity. The grant flags
        // let the receiving app read and write the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the error is only printed and nothing is shown to
            // the user.
            e.printStackTrace();
        }
    }
}

/*
 * Binds ScanBean rows as image tiles with a formatted size and a cross-faded Glide thumbnail
 * loaded through the Activity given to the constructor. Beans flagged as recovered also show a
 * mark.
 */
package com.solrenia.seach.adaper;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ScanBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ScanAdapter extends BaseQuickAdapter<ScanBean, BaseViewHolder> {
    public Activity activity;

    public ScanAdapter(@LayoutRes int layoutResId, @Nullable List<ScanBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ScanBean bean) {
        holder.setText(R.id.item_scan_size, formatSize(bean.getFileSize()));
        ImageView imageView = holder.getView(R.id.item_scan_image);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();
        // Tying the load to the Activity lets Glide cancel it when that Activity is destroyed.
        Glide.with(activity)
                .asDrawable()
                .load(bean.getFilePath())
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .into(imageView);
        // Both branches set the visibility because rows are recycled; otherwise a mark left from
        // an earlier bean would stay.
        if (bean.isRecovery()) {
            holder.getView(R.id.item_scan_mark).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_scan_mark).setVisibility(View.GONE);
        }
        holder.getView(R.id.item_scan_image_layout).setClickable(false);
    }

    public final String formatSize(long size) {
        String unit;
        // The "#.00" pattern always prints two decimals but no leading zero. So 512 bytes gives
        // ".50KB", while 2,621,440 bytes gives "2.50MB".
        NumberFormat sizeFormat = new DecimalFormat("#.00");
        float scaledSize;
        // Only sizes strictly above 1,048,576 bytes use MB, so exactly that many shows
        // "1024.00KB".
        if (size > 1024 * 1024) {
            scaledSize = size / 1024f / 1024f;
            unit = "MB";
        } else {
            scaledSize = size / 1024f;
            unit = "KB";
        }
        return sizeFormat.format(scaledSize) + unit;
    }
}

/*
 * Binds PhotoListBean rows with the name, a rounded-down size label and the text from
 * getPhotoData. Each row also gets an image loaded by Glide with a cross-fade and the request
 * options from ActivityRegistry.getInstance().getStrategy().
 */
package com.solrenia.seach.adaper;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import recycle.scan.ActivityRegistry;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.PhotoListBean;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.annotation.NonNull;

public class MyPhotoAdapter extends BaseQuickAdapter<PhotoListBean,BaseViewHolder> {

    public MyPhotoAdapter(@LayoutRes int layoutResId, @Nullable List<PhotoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhotoListBean bean) {
        String unit;
        int photoSize;
        // Sizes above 1,048,576 bytes are shown in whole megabytes and the rest in whole
        // kilobytes, because the int cast rounds down. So 1,572,864 bytes shows "1M", and exactly
        // 1,048,576 bytes stays in the kilobyte branch as "1024KB".
        if (bean.getPhotoSize() > 1024 * 1024) {
            unit = "M";
            photoSize = (int) (bean.getPhotoSize() / 1024f / 1024f);
        } else {
            unit = "KB";
            photoSize = (int) (bean.getPhotoSize() / 1024f);
        }
        holder.setText(R.id.recycle_photoName, bean.getPhotoName())
                .setText(R.id.recycle_photoSize, photoSize + unit)
                .setText(R.id.recycle_photoData, bean.getPhotoData());
        ImageView imageView = holder.getView(R.id.recycle_photoIcon);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();
        // thumbnail(0.1f) first shows a copy at a tenth of the target size while the full image
        // loads. The built factory then makes the full image fade in over it.
        Glide.with(imageView).asDrawable()
                .load(bean.getPhotoIcon())
                .centerCrop()
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .apply(ActivityRegistry.getInstance().getStrategy())
                .into(imageView);
    }

}

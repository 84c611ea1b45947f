/*
 * Binds each ScanBean to a row of item_file_scan_layout. Types 0 and 1 get a rounded,
 * center-cropped thumbnail that Glide loads from the file path. Every other type gets a fixed
 * document icon. Each row also gets the file name and the date formatted with the pattern
 * yyyy-MM-dd.
 */
package com.solrenia.seach.activity.file;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hd.whale.common.widget.RoundImageView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ScanBean;

import util.DateFormatter;
import tools.DensityUtil;

public class FileScanAdapter extends BaseQuickAdapter<ScanBean, BaseViewHolder> {
  public FileScanAdapter() {
    super(R.layout.item_file_scan_layout);
  }

  @Override public void convert(@NonNull BaseViewHolder helper, ScanBean item) {
    long date = item.getFileDate();
    String displayName = item.getFileName();
    int fileType = item.getFileType();
    RoundImageView iconView = helper.getView(R.id.iv_icon);

    // File types 0 and 1 show a thumbnail, everything else a document icon
    if (fileType == 0 || fileType == 1) {
      // Radius and scale type are set in both branches because rows are recycled: a view that last
      // showed a cropped thumbnail can be rebound to a document and must lose the rounding.
      iconView.setRadius(DensityUtil.dp2px(10.0F));
      iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      Glide.with(getContext()).load(item.getFilePath()).into(iconView);
    } else {
      iconView.setRadius(0.0F);
      iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      iconView.setImageResource(R.drawable.ic_doc_file_type);
    }
    helper.setText(R.id.tv_title, displayName);
    String dateStr = DateFormatter.format(date, "yyyy-MM-dd");
    helper.setText(R.id.tv_date, dateStr);
  }
}

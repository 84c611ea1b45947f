/*
 * Shows groups of duplicate files as a sectioned list: header rows carry the group title, and item
 * rows carry the file's name, date, size, thumbnail and a checkbox. Tapping a row flips the
 * DuplicateBean's selected flag in place. It then redraws only that row's checkbox through the
 * payloadKey payload and reports the row to the OnItemSelectListener, if one is set.
 */
package com.solrenia.seach.adaper;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hd.whale.common.widget.RoundImageView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.duplicate.DuplicateBean;

import java.util.List;

import util.DateFormatter;
import util.FileSizeFormatter;

public class DuplicateFileAdapter extends BaseSectionQuickAdapter<DuplicateBean, BaseViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelected(int position, DuplicateBean data);
    }

    public OnItemSelectListener selectListener;

    // 用于局部刷新 CheckBox
    public final String payloadKey = "payloads_check";

    public DuplicateFileAdapter() {
        // Header rows use item_section_duplicate and file rows use item_duplicate, and the list
        // starts with no data.
        super(R.layout.item_section_duplicate, R.layout.item_duplicate, null);
        // Every row click goes to toggleSelection, header rows included, and toggleSelection
        // filters the headers out.
        this.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        toggleSelection(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DuplicateBean item) {

        String path = item.getFilePath();
        String name = item.getFileName();
        long modified = item.getFileDate();
        long size = item.getFileSize();
        helper.setText(R.id.tv_name, name);
        RoundImageView imageView = helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_date, DateFormatter.format(modified, "yyyy-MM-dd"));
        Glide.with(getContext()).load(path).into(imageView);
        helper.setText(R.id.tv_size, FileSizeFormatter.formatSize(size));

        bindSelection(helper, item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DuplicateBean item, @NonNull List<?> payloads) {
        // A bind carrying this payload only refreshes the checkbox and leaves the image and text
        // as they are. Other payloads change nothing here.
        if (payloads.contains(payloadKey)) {
            bindSelection(helper, item);
        }
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull DuplicateBean item) {
        helper.setText(R.id.tv_name, item.getTitleGroup());
    }

    public final void bindSelection(@NonNull BaseViewHolder helper, DuplicateBean item) {
        CheckBox checkBox = helper.getView(R.id.check_view);
        checkBox.setChecked(item.isSelected());
    }

    public void toggleSelection(int position) {

        // Positions past the data items, such as footers, are ignored, and so are section
        // headers: only files can be selected.
        if (position >= getDefItemCount()) {
            return;
        }
        DuplicateBean bean = getItem(position);
        if (bean.isHeader()) return;
        boolean newState = !bean.isSelected();
        bean.setSelected(newState);

        // The payload sends the rebind down the partial convert path, so a checkbox change does
        // not reload the thumbnail.
        notifyItemChanged(position, payloadKey);

        if (selectListener != null) {
            selectListener.onItemSelected(position, bean);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

}

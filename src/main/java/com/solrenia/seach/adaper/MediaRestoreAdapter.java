/*
 * Lists protected media files for restoring, with an edit mode that shows a checkbox on each row.
 * Selection is stored on each MediaFile. toggleItemSelection and toggleSelectAll change it, redraw
 * checkboxes only through the payloadKey payload, and tell the OnSelectionChangeListener whether
 * every row is now selected. Leaving edit mode clears all selections, and the getters collect the
 * selected files or their protected paths.
 */
package com.solrenia.seach.adaper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrenia.seach.R;

import java.util.ArrayList;
import java.util.List;

import app.media.model.MediaFile;
import util.FileSizeFormatter;

public class MediaRestoreAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder>
        implements LoadMoreModule {

    public boolean editMode = false;

    // 固定 payload key
    public final String payloadKey = "switch";

    /** 选择状态变化监听器 */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean allSelected);
    }

    public OnSelectionChangeListener selectionListener;


    public MediaRestoreAdapter() {
        super(R.layout.item_restore_media);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MediaFile file) {

        String path = file.getProtectPath();
        String name = file.getFileName();
        long size = file.getFileSize();
        int fileType = file.getFileType();

        helper.setText(R.id.media_name, name);
        helper.setText(R.id.media_size, FileSizeFormatter.formatSize(size));

        ImageView preview = helper.getView(R.id.media_icon);

        // 预览图
        if (fileType == 1 || fileType == 2) {
            Glide.with(getContext())
                    .load(path)
                    .into(preview);
        } else {
            preview.setImageResource(R.drawable.ic_doc_file_type);
        }

        bindCheckBox(helper, file);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MediaFile file, @NonNull List<?> payloads) {
        // Only the payloadKey payload is handled; it rebinds the checkbox without reloading the
        // preview.
        if (payloads.contains(payloadKey)) {
            bindCheckBox(helper, file);
        }
    }

    // 下面为获取数据的方法
    /** 获取选中文件的保护路径 */
    public List<String> getSelectedPaths() {
        List<MediaFile> list = getData();
        final List<String> selected = new ArrayList<>(list.size());
        for (MediaFile mediaFile : list) {
            if (mediaFile.isSelected()) {
                selected.add(mediaFile.getProtectPath());
            }
        }
        return selected;
    }

    /** 获取选中的保护文件对象集合 */
    public  List<MediaFile> getSelectedItems() {
        final List<MediaFile> list = getData();
        final List<MediaFile> selected = new ArrayList<>(list.size());
        for (MediaFile mediaFile : getData()) {
            if (mediaFile.isSelected()) {
                selected.add(mediaFile);
            }
        }
        return selected;
    }

    /** 判断是否为编辑模式 */
    public boolean isEditMode() {
        return editMode;
    }

    /** 判断列表里的所有文件会否都被选择 */
    public boolean isAllSelected() {
        // Compares the adapter's data item count with the number of selected files. With an empty
        // list both are 0, so it returns true.
        final int total = getDefItemCount();
        int selectedCount = 0;
        for (MediaFile mediaFile : getData()) {
            if (mediaFile.isSelected()) {
                selectedCount++;
            }
        }
        return total == selectedCount;
    }

    public final void bindCheckBox(@NonNull BaseViewHolder helper, MediaFile file) {
        CheckBox checkBox = helper.getView(R.id.check_view);

        // Outside edit mode the checkbox is hidden and its checked state is not updated.
        if (!editMode) {
            checkBox.setVisibility(View.GONE);
            return;
        }

        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(file.isSelected());
    }

    /** 对编辑模式进行设置 */
    public void setEditMode(boolean editMode) {
        // Setting the current mode again returns before any refresh.
        if (editMode == this.editMode) {
            return;
        }
        this.editMode = editMode;

        // Turning edit mode off drops every selection, so entering it again starts with nothing
        // checked.
        if (!editMode) {
            for (MediaFile file : getData()) {
                if (file.isSelected()) {
                    file.setSelected(false);
                }
            }
        }

        // All rows are rebound through the payload path, so each checkbox is shown or hidden
        // without reloading previews.
        notifyItemRangeChanged(0, getData().size(), payloadKey);
    }

    /** 切换单列文件的选择 */
    public void toggleItemSelection(int position) {

        if (!editMode) {
            return;
        }

        List<MediaFile> list = getData();
        // Positions past the data, such as a load-more footer, are ignored.
        if(position >= list.size()) {
            return;
        }

        MediaFile file = list.get(position);

        boolean newState = !file.isSelected();
        file.setSelected(newState);
        notifyItemChanged(position, payloadKey);

        // 判断是否全选
        boolean allSelected = isAllSelected();

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(allSelected);
        }
    }

    /** 切换全部数据的的选择 */
    public void toggleSelectAll() {

        // Works as a toggle: if every file is selected, all are cleared; otherwise all are
        // selected. For example, with 2 of 3 selected, all 3 become selected and the listener
        // receives true. It does not check edit mode, and on an empty list it reports false.
        final boolean allSelected = isAllSelected();

        for (MediaFile file : getData()) {
            file.setSelected(!allSelected);
        }
        notifyItemRangeChanged(0, getData().size(), payloadKey);

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(!allSelected);
        }
    }

    public void setSelectionListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

}

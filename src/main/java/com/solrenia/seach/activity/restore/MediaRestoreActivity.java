/*
 * Shows protected media files as a paged recycler list, with an edit mode for selecting items and
 * acting on them from a bottom bar. The view model publishes pages through protectFiles;
 * onFilesLoaded hands each page to the list controller, which asks for further pages through
 * loadMediaPage. A long press enters edit mode and slides the bottom bar in; back, a finished
 * bottom-bar action or emptying the bin takes it out again. Delete, recover and share first pass
 * ControllerModel.checkSubsAndOpen. A delete result, a recover result or any protect_file_change
 * bus event clears the list and reloads it. initData relies on the view model and list controller
 * that initView creates.
 */
package com.solrenia.seach.activity.restore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.adaper.MediaRestoreAdapter;
import com.solrenia.seach.databinding.ActivityMediaRestoreBinding;
import com.solrenia.seach.dialog.FileRecoveryDialog;
import com.solrenia.seach.dialog.MediaPreviewDialog;
import com.solrenia.seach.dialog.action.MorePopupDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.MessageDialogs;
import com.solrenia.seach.util.ShareUtils;
import com.solrenia.seach.vm.RestoreMediaVM;

import ads.AdmobManager;

import java.util.ArrayList;
import java.util.List;

import app.media.model.MediaFile;

import com.jeremyliao.liveeventbus.LiveEventBus;

import callback.DialogCallback;

import paging.ListController;

import tools.DensityUtil;

import ui.StatusBarUtils;

import popup.PopupHelper;

import popupcore.PopupConfig;

import popupanim.PopupAnimation;

/**
 * 回收站
 */
public class MediaRestoreActivity extends BaseBindingActivity<ActivityMediaRestoreBinding>
    implements View.OnClickListener, MediaRestoreAdapter.OnSelectionChangeListener, ListController.PageLoadListener {

    /**
     * Public so that EmptyRecycleBinCallback can reset the list, adapter and view model directly.
     */
    public RestoreMediaVM viewModel;
    public ListController<MediaFile> listController;
    public MediaRestoreAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, MediaRestoreActivity.class);
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_restore;
    }

    @Override
    public boolean isBackAdEnabled() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtils.fitStatusBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener((v) -> handleBackPressed());
        viewModel = new ViewModelProvider(this).get(RestoreMediaVM.class);
        binding.icMore.setOnClickListener(this);
        binding.itemRecover.setOnClickListener(this);
        binding.itemDelete.setOnClickListener(this);
        binding.itemShare.setOnClickListener(this);
        binding.itemSelectAll.setOnClickListener(this);
        adapter = new MediaRestoreAdapter();
        adapter.setSelectionListener(this);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnItemClickListener(this::onItemClick);
        ListController.ListControllerBuilder builder = new ListController.ListControllerBuilder<>(this, binding.recyclerView, adapter, null);
        // The activity registers itself as page loader, so the controller's page requests end in
        // loadMediaPage.
        builder.pageLoadListener = this;
        builder.autoLoad = true;
        builder.pullToRefresh = true;
        listController = builder.build();
    }

    @Override
    public void initData() {
        loadInsertAd();
        // Any protect_file_change event triggers a full reload, whatever its Boolean value; the
        // observer is tied to this activity's lifecycle.
        LiveEventBus.get("protect_file_change", Boolean.class).observe(this, result -> resetList());
        viewModel.protectFiles.observe(this, this::onFilesLoaded);
        viewModel.recoverResult.observe(this, this::showRecoverySuccess);
        viewModel.deleteSuccess.observe(this, result -> resetList());
        // The first request uses the controller's own page and page size, the same values
        // resetList uses.
        viewModel.getProtectFileList(listController.getPage(), listController.getPageSize());
    }

    public final void loadInsertAd() {
        AdmobManager.getInstance(this).preloadAds("insert_other");
    }

    @Override
    public void handleBackPressed() {
        // A visible bottom bar stands for edit mode, so back leaves edit mode instead of closing
        // the screen.
        if (binding.bottomBar.getVisibility() == View.VISIBLE) {
            adapter.setEditMode(false);
            animateBottomBar(false);
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public void onSelectionChanged(boolean isAllSelected) {
        binding.itemSelectAll.setIcon(isAllSelected ? R.drawable.ic_media_selected : R.drawable.ic_media_unselected);
    }

    @Override
    public void loadMediaPage(int page, int pageSize) {
        viewModel.getProtectFileList(page, pageSize);
    }

    public final void resetList() {
        // Adapter data is cleared and the controller reset before the request, so the reply is not
        // shown after the old items.
        adapter.getData().clear();
        listController.reset();
        viewModel.getProtectFileList(listController.getPage(), listController.getPageSize());
    }

    private void onFilesLoaded(List<MediaFile> files) {
        // This runs before setData, so isEmpty reflects the items held before this page. If the
        // first load returns 0 files and the controller reports empty, the empty view shows. If a
        // later page returns 0 files after earlier items were loaded, the list stays visible.
        updateEmptyView(files.size());
        listController.setData(files);
    }

    public final void updateEmptyView(int count) {
        // Both conditions must hold; a non-zero count alone always keeps the list shown.
        boolean showEmptyView = count == 0 && listController.isEmpty();
        binding.emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
    }

    public final void animateBottomBar(boolean visible) {
        // Showing makes the bar visible first, then slides it from one bar height below up to its
        // resting place over 300 ms.
        if (visible) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            int height = binding.bottomBar.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bottomBar, "translationY", height, 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);
            animator.start();
        } else {
            // Hiding slides the bar down by its own height and sets GONE only when the animation
            // ends, so the bar stays visible while it moves.
            int height = binding.bottomBar.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.bottomBar, "translationY", 0, height);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.bottomBar.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ic_more) {
            // The more menu has a single entry; the popup is anchored to the icon, offset by 2 dp,
            // and does not close on an outside touch.
            ArrayList<Integer> actions = new ArrayList<>();
            actions.add(R.string.action_more_empty_recycle_bin);
            MorePopupDialog dialog = new MorePopupDialog(this, actions);
            dialog.setSelectedListener(this::onMoreActionSelected);
            PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(this);
            PopupConfig config = builder.popupConfig;
            config.atView = v;
            config.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
            config.animationDuration = 200;
            config.isDismissOnTouchOutside = Boolean.FALSE;
            config.offsetY = DensityUtil.dp2px(2);
            dialog.popupConfig = config;
            dialog.show();
            // Returning here skips the edit-mode exit at the end, as the menu is not a bottom-bar
            // action.
            return;
        } else if (viewId == R.id.item_select_all) {
            // Select all returns early so that edit mode stays on.
            adapter.toggleSelectAll();
            return;
        } else if (viewId == R.id.item_delete) {
            List<MediaFile> files = adapter.getSelectedItems();
            // With nothing selected, the method returns before the subscription check and edit
            // mode stays on.
            if (files.size() == 0) return;
            // When checkSubsAndOpen returns false, the action is dropped and edit mode is kept.
            if (!ControllerModel.checkSubsAndOpen(MediaRestoreActivity.this)) {
                return;
            }
            // After the dialog is shown, execution falls through and leaves edit mode; the
            // selection captured in files is what onConfirm deletes.
            MessageDialogs.showConfirmRes(this, R.string.media_file_delete_tips, new DialogCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    viewModel.deleteProtectFiles(files);
                }

                @Override
                public void onCancel(Dialog dialog) {
                }
            });
        } else if (viewId == R.id.item_recover) {
            List<MediaFile> files = adapter.getSelectedItems();
            if (files.size() == 0) return;
            if (!ControllerModel.checkSubsAndOpen(MediaRestoreActivity.this)) {
                return;
            }
            viewModel.recoverFiles(files);
        } else if (viewId == R.id.item_share) {
            // Unlike delete and recover, share checks the subscription before looking at the
            // selection.
            if (!ControllerModel.checkSubsAndOpen(MediaRestoreActivity.this)) {
                return;
            }
            List<String> paths = adapter.getSelectedPaths();
            // More than one path goes to shareFiles and exactly one goes to shareFile. An empty
            // selection shares nothing but still leaves edit mode below.
            if (paths.size() > 1) {
                ShareUtils.shareFiles(this, paths);
            } else if (paths.size() > 0) {
                ShareUtils.shareFile(this, paths.get(0));
            }
        }
        // Reached by delete, recover and share once they pass their checks, and by any other
        // clicked id.
        adapter.setEditMode(false);
        animateBottomBar(false);
    }

    private void showRecoverySuccess(Integer recoveryCount) {
        // The list reloads before the dialog opens, so recovered files leave the list behind it.
        resetList();
        // The plural unit is used only when the count is above 1. A count of 3 uses
        // recover_files_text, while 1 or 0 uses recover_file_text.
        String unit = recoveryCount > 1 ? getString(R.string.recover_files_text) : getString(R.string.recover_file_text);
        String message = getString(R.string.media_file_recover_success, recoveryCount, unit);
        FileRecoveryDialog.Builder builder = new FileRecoveryDialog.Builder(this);
        builder.tipView.setText(message);
        builder.show();
    }

    private void onMoreActionSelected(int position, int action) {
        if (action == R.string.action_more_empty_recycle_bin) {
            // Emptying the bin uses the same tip text as deleting a selection.
            MessageDialogs.showConfirmRes(this, R.string.media_file_delete_tips, new EmptyRecycleBinCallback(this));
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press only enters edit mode and selects the pressed item. In edit mode it changes
        // nothing, but it is still consumed by returning true.
        if (!this.adapter.isEditMode()) {
            this.adapter.setEditMode(true);
            this.adapter.toggleItemSelection(position);
            animateBottomBar(true);
        }
        return true;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap toggles selection; otherwise it opens a preview of that item.
        if (this.adapter.isEditMode()) {
            this.adapter.toggleItemSelection(position);
        } else {
            MediaPreviewDialog.newInstance(this.adapter.getItem(position)).show(getSupportFragmentManager());
        }
    }
}

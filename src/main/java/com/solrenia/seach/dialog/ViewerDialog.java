/*
 * Shows a full-screen image popup with a restore button, and forwards restore requests to a
 * ViewerActionListener along with the position, type and file path given at construction. A tap
 * goes straight to notifyRestore when ControllerModel reports a subscription or in-app purchase.
 * Otherwise a restore dialog is shown, with this object acting as both its RestoreHandler listener
 * and its reward callback. A successful restore notifies the listener at once. An earned reward
 * only sets pendingRestore, and the notification is deferred until onClose runs.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.PopupDialogs;

import ads.AdmobManager;
import app.purchase.RestoreHandler;
import viewer.ViewerActionListener;

public class ViewerDialog extends ImageViewerPopupView implements RestoreHandler.Listener, AdmobManager.RewardCallback {
    public Activity activity;
    public String type;
    public String filePath;
    public int position;
    public ViewerActionListener listener;
    /**
     * Set only by onRewardEarned and read by onClose; nothing in this class clears it.
     */
    public boolean pendingRestore;

    public ViewerDialog(Context context, int position, String type, String filePath, ViewerActionListener listener) {
        super(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.position = position;
        this.type = type;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_viewer;
    }
    @Override
    public void onCreate() {
        // The restore button lives in the dialog_viewer layout, so it can only be looked up once
        // the popup builds its content in onCreate.
        bindRestoreButton();
    }
    
    /**
     * 绑定恢复按钮
     */
    public final void bindRestoreButton() {
        findViewById(R.id.viewer_restore).setOnClickListener(v -> onRestoreClick(v));
    }
    
    /**
     * 恢复按钮点击事件
     */
    private void onRestoreClick(View view) {
        // 检查是否已订阅或已买断
        if (ControllerModel.checkSubs() || ControllerModel.isInAppData()) {
            // Purchased users skip the dialog and reach the restore screen directly.
            notifyRestore();
            return;
        }
        // 显示弹窗让用户选择
        PopupDialogs.getInstance().showRestoreDialog(activity, type, this, this);
    }
    
    @Override
    public void onSuccess() {
        notifyRestore();
    }
    
    @Override
    public void onFailure() {
    }
    
    @Override
    public void onRewardEarned(String rewardItem) {
        // The listener is not called here; onClose fires it later if this flag was set.
        pendingRestore = true;
    }
    
    @Override
    public void onProgress(int progress) {
    }
    
    /**
     * 关闭弹窗时处理恢复
     */
    @Override
    public void onClose() {
        if (pendingRestore) {
            notifyRestore();
        }
    }
    
    /**
     * 通知监听者进入恢复页面
     */
    public final void notifyRestore() {
        // With no listener, every restore path becomes a no-op.
        if (listener == null) return;
        listener.onRestore(position, type, filePath);
    }
}

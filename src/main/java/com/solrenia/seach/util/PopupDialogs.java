/*
 * Opens the app's popup dialogs through one lazily created instance. Each show method creates a
 * PopupHelper.PopupBuilder only to get its PopupConfig and changes a few flags on it. It then
 * assigns that config to the dialog's popupInfo and shows the dialog. Flags that are not set keep
 * the builder's values. The repair tip and repair upload dialogs, plus the timed tip, turn off
 * both back-press and outside-touch dismissal.
 */
package com.solrenia.seach.util;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.dialog.RatingDialog;
import com.solrenia.seach.dialog.RemoveDupFileDialog;
import com.solrenia.seach.dialog.RepairDialog;
import com.solrenia.seach.dialog.RepairTipDialog;
import com.solrenia.seach.dialog.RepairUploadDialog;
import com.solrenia.seach.dialog.RestoreDialog;
import com.solrenia.seach.dialog.TipDialog;
import com.solrenia.seach.model.ControllerModel;

import ads.AdmobManager;
import popupcore.PopupConfig;
import popup.PopupHelper;
import app.purchase.RestoreHandler;

public class PopupDialogs {
    public static PopupDialogs instance;

    /**
     * Creates the instance on first call. The second null check inside the class lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static PopupDialogs getInstance() {
        if (instance == null) {
            synchronized (PopupDialogs.class) {
                if (instance == null) {
                    instance = new PopupDialogs();
                }
            }
        }
        return instance;
    }

    /**
     * Shows a loading-style popup that back press and outside touch cannot close. It closes itself
     * after delayMillis; for example, 2000 keeps it up for two seconds.
     */
    public void showTimedTip(Context context, String message, long delayMillis) {
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        // The flags go on the builder's config before buildLoading, which builds the view from
        // this builder.
        config.isDismissOnBackPressed = Boolean.FALSE;
        config.isDismissOnTouchOutside = Boolean.FALSE;
        BasePopupView tipPopupView = builder.buildLoading(message);
        tipPopupView.show();
        tipPopupView.delayDismiss(delayMillis);
    }

    /**
     * Returns at once when ControllerModel.isRating() is true. Otherwise it opens the rating
     * dialog with isExitBySelf set to false.
     */
    public void showRatingIfNeeded(Context context) {
        if (ControllerModel.isRating()) {
            return;
        }
        showRatingDialog(context, false);
    }

    public void showRatingDialog(Context context, boolean isExitBySelf) {
        // The dialog is created directly. The builder serves only as a source of a PopupConfig to
        // change.
        BasePopupView popupView = new RatingDialog(context, isExitBySelf);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        config.hasStatusBar = Boolean.TRUE;
        // The chained assignment sets both flags to false. isDismissOnBackPressed keeps the
        // builder's value.
        config.isDismissOnTouchOutside = config.hasShadowBg = Boolean.FALSE;
        // attach the builder's config to the custom view
        popupView.popupInfo = config;
        popupView.show();
    }

    /**
     * Passes the reward callback straight into the duplicate-removal dialog. Only the status bar
     * and shadow flags are changed.
     */
    public void showRemoveDupDialog(Context context, AdmobManager.RewardCallback callback) {
        BasePopupView popupView = new RemoveDupFileDialog(context, callback);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        config.hasStatusBar = Boolean.TRUE;
        config.hasShadowBg = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }

    public void showRepairDialog(Context context) {
        BasePopupView popupView = new RepairDialog(context);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        config.hasStatusBar = Boolean.TRUE;
        config.hasShadowBg = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }

    public void showRepairTipDialog(Context context) {
        BasePopupView popupView = new RepairTipDialog(context);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        // With both dismiss flags false, neither back press nor outside touch closes this dialog.
        config.isDismissOnTouchOutside = Boolean.FALSE;
        config.isDismissOnBackPressed = Boolean.FALSE;
        config.hasStatusBar = Boolean.TRUE;
        config.hasShadowBg = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }

    /**
     * path, listener and callback go to RestoreDialog unchanged; this method sets only the status
     * bar and shadow flags.
     */
    public void showRestoreDialog(Context context, String path, RestoreHandler.Listener listener, AdmobManager.RewardCallback callback) {
        BasePopupView popupView = new RestoreDialog(context, path, listener, callback);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        config.hasStatusBar = Boolean.TRUE;
        config.hasShadowBg = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }

    /**
     * Forwards title, content, cancel hint and listener to TipDialog unchanged.
     */
    public void showTipDialog(Context context, String title, String content, String cancelHint, TipDialog.OnConfirmListener listener) {
        BasePopupView popupView = new TipDialog(context, title, content, cancelHint, listener);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        config.hasStatusBar = Boolean.TRUE;
        config.hasShadowBg = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }

    public void showRepairUploadDialog(Context context) {
        BasePopupView popupView = new RepairUploadDialog(context);
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        PopupConfig config = builder.popupConfig;
        config.hasStatusBar = Boolean.TRUE;
        config.hasShadowBg = Boolean.FALSE;
        // Same dismiss settings as showRepairTipDialog, so only the dialog itself can close.
        config.isDismissOnBackPressed = Boolean.FALSE;
        config.isDismissOnTouchOutside = Boolean.FALSE;
        popupView.popupInfo = config;
        popupView.show();
    }
}

/*
 * Runs when the user confirms emptying the recycle bin: it clears the activity's list, controller
 * and adapter data, leaves edit mode, hides the bottom bar, then calls the view model's
 * deleteProtectFileAll. Cancel does nothing.
 */
package com.solrenia.seach.activity.restore;

import android.app.Dialog;

import callback.DialogCallback;

public class EmptyRecycleBinCallback implements DialogCallback {

  private final MediaRestoreActivity activity;

  public EmptyRecycleBinCallback(MediaRestoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(Dialog dialog) {
    // The screen is emptied here before the view model call, so it does not wait on any deletion
    // result to look empty.
    activity.listController.reset();
    activity.adapter.getData().clear();
    activity.adapter.notifyDataSetChanged();
    activity.updateEmptyView(0);
    activity.adapter.setEditMode(false);
    activity.animateBottomBar(false);
    activity.viewModel.deleteProtectFileAll();
  }

  @Override
  public void onCancel(Dialog dialog) {

  }
}

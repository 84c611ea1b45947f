/*
 * Adapts DeleteListener for DuplicateFileActivity: confirming opens that activity's delete dialog
 * through its static showDeleteDialogFor, and cancelling does nothing.
 */
package com.solrenia.seach.activity.file;

import listener.DeleteListener;

/**
 * Forwards the confirm action to the duplicate-file screen.
 */
public final class DuplicateFileCallback implements DeleteListener {
  public final DuplicateFileActivity activity;

  public DuplicateFileCallback(DuplicateFileActivity activity) {
    this.activity = activity;
  }

  @Override public final void onConfirm() {
    DuplicateFileActivity.showDeleteDialogFor(activity);
  }

  @Override public void onCancel() {
  }
}

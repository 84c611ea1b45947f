/*
 * Offers static shortcuts for yes/no confirmation dialogs built with AppMessageDialog.
 * showConfirmRes resolves a string resource and calls showConfirmMessage, which calls showConfirm
 * with an empty title. Only showConfirm talks to the builder: it sets the title, message, yes/no
 * button labels and click callback, then shows the dialog.
 */
package com.solrenia.seach.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.solrenia.seach.R;
import com.solrenia.seach.dialog.AppMessageDialog;

import callback.DialogCallback;

public class MessageDialogs {
    public static void showConfirmRes(Context context, @StringRes int messageResId, DialogCallback onButtonClickListener) {
        // The resource id is resolved against the given context, so strings follow that context's
        // locale.
        showConfirmMessage(context, context.getString(messageResId), onButtonClickListener);
    }

    public static void showConfirm(Context context, CharSequence title, CharSequence message, DialogCallback onButtonClickListener) {
        new AppMessageDialog.Builder(context)
                .setTitle(title)
                .setContentText(message)
                .setCancelText(R.string.dialog_no)
                .setConfirmText(R.string.dialog_yes)
                .setOnButtonClickListener(onButtonClickListener)
                .show();
    }

    public static void showConfirmMessage(Context context, CharSequence message, DialogCallback onButtonClickListener) {
        // Passes an empty title rather than null.
        MessageDialogs.showConfirm(context, "", message, onButtonClickListener);
    }
}

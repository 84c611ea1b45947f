/*
 * Builds a tip dialog with confirm and cancel buttons. Confirm opens the store, and cancel
 * finishes the host activity only when exitOnCancel is set. Both taps then go through autoDismiss
 * from the base builder.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cb.Navigator;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.solrenia.seach.R;

import builder.BaseDialogBuilder;

public class ExitTipDialog extends BaseAppDialog {
    public ExitTipDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDialogBuilder<ExitTipDialog> implements View.OnClickListener {

        /**
         * False by default, so cancel just closes the dialog.
         */
        public boolean exitOnCancel;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getLayoutRes() {
            // The layout comes from getLayoutRes here, so initViews only attaches the listeners.
            return R.layout.dialog_exit_tip_layout;
        }

        @Override
        public void initViews() {
            view.findViewById(R.id.btn_cancel).setOnClickListener(this);
            view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        }

        @NonNull
        @Override
        public ExitTipDialog build() {
            return new ExitTipDialog(context);
        }

        public Builder setExitOnCancel(boolean exitOnCancel) {
            this.exitOnCancel = exitOnCancel;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                Navigator.openStore();
            } else if (id == R.id.btn_cancel) {
                // The context is cast to Activity, so with exitOnCancel set the builder must be
                // created from an Activity.
                if (exitOnCancel) {
                    ((Activity) context).finish();
                }
            }
            autoDismiss();
        }
    }
}

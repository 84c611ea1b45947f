/*
 * Dialog built through a BaseBuilder. The builder supplies the layout, wires the manage and
 * upgrade buttons and creates the UnSubDialog with its theme. Upgrade opens PurchaseActivity3 with
 * "openPur". Manage calls ControllerModel.unsubscribe with an empty string.
 */
package com.solrenia.seach.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import builder.BaseBuilder;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.purchase.PurchaseActivity3;
import com.solrenia.seach.model.ControllerModel;

public class UnSubDialog extends BaseAppDialog {

    public UnSubDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class UnSubDialogBuilder extends BaseBuilder<UnSubDialog> implements View.OnClickListener {

        public UnSubDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_unsub_layout;
        }

        @Override
        public void initViews() {
            // rootView comes from the base builder and holds the inflated layout, so the buttons
            // are looked up there rather than on the dialog.
            rootView.findViewById(R.id.btn_manage).setOnClickListener(this);
            rootView.findViewById(R.id.btn_upgrade).setOnClickListener(this);
        }

        @Override
        @NonNull
        public UnSubDialog createDialog() {
            return new UnSubDialog(context, themeResId);
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.btn_upgrade) {
                PurchaseActivity3.launch(context, "openPur");
            } else if (vid == R.id.btn_manage) {
                ControllerModel.unsubscribe(context, "");
            }
            // Closes the dialog after either action, and for any other click that reaches this
            // listener.
            dismiss();
        }
    }
}

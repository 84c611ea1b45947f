/*
 * Offers a free subscription with a subscribe button and a cancel button. Each button passes the
 * dialog instance to the stored DialogCallback, then the dialog is dismissed. The constructor
 * passes no theme, so createDialog uses whatever theme id BaseDialog holds by default.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

import base.BaseDialog;
import callback.DialogCallback;

public class FreeSubDialog extends BaseDialog<AppCompatDialog> implements View.OnClickListener {
    public DialogCallback listener;

    public FreeSubDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_sub_layout;
    }

    @Override
    public void initViews() {
        TextView sub = contentView.findViewById(R.id.btn_sub);
        TextView cancel = contentView.findViewById(R.id.btn_cancel);
        sub.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @NonNull
    @Override
    public AppCompatDialog createDialog() {
        return new AppCompatDialog(context, themeResId);
    }

    /**
     * Unlike the other dialogs' setters, this one returns nothing and cannot be chained.
     */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sub) {
            if (listener != null) {
                // The callback receives the dialog itself, even though it is dismissed right
                // after.
                listener.onConfirm(dialog);
            }
        } else if (id == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
        // Dismisses after either button, even when no callback is set.
        dialog.dismiss();
    }
}

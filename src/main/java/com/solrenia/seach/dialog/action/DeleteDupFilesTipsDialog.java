/*
 * Asks the user to confirm deleting duplicate files, and reports the choice to a DeleteListener.
 * initViews wires the cancel and confirm buttons in contentView to onClick. createDialog builds a
 * plain AppCompatDialog with the theme id held by BaseDialog. setListener returns this so it can
 * be chained.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

import base.BaseDialog;
import listener.DeleteListener;

public class DeleteDupFilesTipsDialog extends BaseDialog<AppCompatDialog> implements View.OnClickListener {

    public DeleteListener listener;

    public DeleteDupFilesTipsDialog(@NonNull Context context) {
        // Uses the transparent dialog style instead of the default one.
        super(context, R.style.Transparent_Default_Dialog_Theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_dup_files_tips;
    }

    @Override
    public void initViews() {
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @NonNull
    @Override
    public AppCompatDialog createDialog() {
        return new AppCompatDialog(context, themeResId);
    }

    public DeleteDupFilesTipsDialog setListener(DeleteListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // A null listener is tolerated; the dialog still closes.
            if (null != listener) listener.onConfirm();
        } else if (id == R.id.btn_cancel) {
            if (null != listener) listener.onCancel();
        }
        // Runs after either button, so the dialog closes whether or not a listener was set.
        dialog.dismiss();
    }
}

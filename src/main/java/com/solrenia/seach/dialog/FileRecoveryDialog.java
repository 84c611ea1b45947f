/*
 * Builds a themed dialog that shows a recovery tip and a close icon. initViews sets the layout,
 * hooks up the close icon and finds the tip view. setTipText writes into that view, so it needs
 * initViews to have run first.
 */
package com.solrenia.seach.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

import builder.BaseDialogBuilder;

/**
 * 弹窗
 */
@SuppressWarnings("unchecked")
public class FileRecoveryDialog extends AppCompatDialog {

    public FileRecoveryDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogBuilder<FileRecoveryDialog> implements View.OnClickListener {

        public TextView tipView;


        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public void initViews() {
            setLayout(R.layout.dialog_file_recovery);
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            tipView = view.findViewById(R.id.file_recover_tip);
        }

        @NonNull
        @Override
        public FileRecoveryDialog build() {
            // Uses the theme held by the base builder, since this builder's constructor passes no
            // theme to super.
            return new FileRecoveryDialog(context, themeRes);
        }

        public Builder setTipText(@StringRes int textRes) {
            return setTipText(context.getString(textRes));
        }

        /**
         * Unlike the message dialog's setters, this never changes the view's visibility.
         */
        public Builder setTipText(CharSequence text) {
            tipView.setText(text);
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                // Dismisses directly rather than through autoDismiss, so the close icon always
                // closes the dialog.
                dialog.dismiss();
            }
        }
    }
}

/*
 * Reusable centered dialog whose title, message and OK label are given by the caller. They are
 * stored at construction and written into the views in onCreate. OK runs the optional listener and
 * then dismisses. Cancel only dismisses.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

public class TipDialog extends CenterPopupView implements View.OnClickListener {
    private final Activity activity;
    private Button okButton;
    private TextView titleText;
    private TextView contentText;
    private String title;
    private String content;
    private String okLabel;
    private OnConfirmListener listener;

    public TipDialog(@NonNull Context context, String title, String content, String okLabel, OnConfirmListener listener) {
        super(context);
        activity = (Activity) context;
        this.title = title;
        this.content = content;
        this.okLabel = okLabel;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    public void onCreate() {
        // bindViews must run first, because fillViews writes into the fields it sets.
        bindViews();
        fillViews();
    }

    private void bindViews() {
        titleText = findViewById(R.id.tip_title);
        contentText = findViewById(R.id.tip_content);
        okButton = findViewById(R.id.tip_ok);

        Button cancelButton = findViewById(R.id.tip_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void fillViews() {
        titleText.setText(title);
        contentText.setText(content);
        okButton.setText(okLabel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tip_ok) {
            // The listener may be null, so a dialog can be shown for information only.
            if (listener != null) {
                listener.onConfirm();
            }
        }
        // Every click closes the dialog, and for OK the listener has already run by this point.
        dismiss();
    }

    /**
     * Callback run only when the OK button is pressed, just before the dialog closes.
     */
    public interface OnConfirmListener{
        void onConfirm();
    }
}

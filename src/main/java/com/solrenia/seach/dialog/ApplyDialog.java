/*
 * Shows a centred popup with two lines of text and a confirm button. The wording is for applying
 * when isApplyMode is true and for a refund when it is false. The text is chosen in onCreate, so
 * isApplyMode only matters if it is set before onCreate runs.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

public class ApplyDialog extends CenterPopupView implements View.OnClickListener {
    public boolean isApplyMode;

    public final Activity activity;

    public ApplyDialog(@NonNull Context context, boolean isApplyMode) {
        super(context);
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException.
        this.activity = (Activity) context;
        this.isApplyMode = isApplyMode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_apply;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        TextView firstLine = findViewById(R.id.tv_content1);
        TextView secondLine = findViewById(R.id.tv_content2);
        if (isApplyMode) {
            firstLine.setText(R.string.apply_dialog_sub1);
            secondLine.setText(R.string.apply_dialog_sub2);
        } else {
            firstLine.setText(R.string.apply_dialog_refund1);
            secondLine.setText(R.string.apply_dialog_refund2);
        }
    }

    /**
     * dismiss() runs on every click. For the confirm button it is called a second time.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            dismiss();
        }
        dismiss();
    }
}

/*
 * Shows an indeterminate scanning dialog: a ProgressBar spun by a rotate animation, plus a text
 * view showing a numeric progress value. Both views are looked up once in the constructor. Builder
 * is the BaseDialog wrapper that creates this dialog and marks it non-cancelable.
 */
package com.solrenia.seach.dialog.builder;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.solrenia.seach.R;

import base.BaseDialog;

/**
 * 整个App的 Scanning Progress Indeterminate 风格的Dialog
 */
public class ScanningProgressDialog extends BaseAppDialog {

    /**
     * May be null if the layout lacks scanning_detailed; setDetailedProgress checks for that.
     */
    public final TextView detailedText;

    public ScanningProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_scan_progress);
        ProgressBar scanningProgress = findViewById(R.id.scanning_progress);
        detailedText = findViewById(R.id.scanning_detailed);
        // The animation starts at construction, so the bar is already spinning when the dialog
        // first appears.
        if (null != scanningProgress) {
            //设置ProgressBar旋转Anim
            Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
            scanningProgress.startAnimation(rotateAnimation);
        }
    }

    public void setDetailedProgress(int progress) {
        if (null == detailedText) return;
        // The value is shown as a bare number; for example, 42 displays as "42" with no percent
        // sign.
        detailedText.setText(String.valueOf(progress));
    }

    public static class Builder extends BaseDialog<ScanningProgressDialog> {


        public Builder(@NonNull Context context) {
            super(context);
            // The scan dialog is made non-cancelable so the user cannot close it while a scan
            // runs.
            setCancelable(false);
        }

        @NonNull
        @Override
        public ScanningProgressDialog createDialog() {
            return new ScanningProgressDialog(context);
        }
    }
}

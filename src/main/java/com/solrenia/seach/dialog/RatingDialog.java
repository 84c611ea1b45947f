/*
 * Shows a centred rating popup with like, dislike and close buttons. Like opens a store page, and
 * dislike swaps this popup for an exit tip dialog. Both mark the rating as done in
 * ControllerModel. Close either finishes the host activity or only dismisses, depending on
 * finishOnClose.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import cb.Navigator;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

public class RatingDialog extends CenterPopupView implements View.OnClickListener {
    public static final String TAG = "RatingDialog";
    public final Activity activity;
    public boolean finishOnClose;
    public ExitTipDialog exitTipDialog;
    public Handler handler = new Handler(Looper.myLooper());


    public RatingDialog(@NonNull Context context, boolean finishOnClose) {
        super(context);
        // The context is cast to Activity, so any other kind of context throws ClassCastException.
        this.activity = (Activity) context;
        this.finishOnClose = finishOnClose;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_rating;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_Like).setOnClickListener(this);
        findViewById(R.id.btn_NoLike).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);
        // The exit tip dialog is built up front so the dislike button can show it straight away.
        createExitTipDialog();
    }

    public final void createExitTipDialog() {
        // No exitOnCancel is set, so cancelling the exit tip closes it without finishing the
        // activity.
        exitTipDialog = new ExitTipDialog.Builder(activity)
                .create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_NoLike) {
            //差评,推出提示框
            dismiss();
            exitTipDialog.show();
            ControllerModel.setRating(true);
        } else if (id == R.id.btn_Like) {
            //点赞
            Navigator.openStorePage("com.game.recycle.bin.restore.data");
            // The popup stays open after the store page is opened.
            ControllerModel.setRating(true);
        } else if (id == R.id.btn_Close) {
            if (finishOnClose) {
                // When finishOnClose is set, the activity is finished without calling dismiss() first.
                activity.finish();
            } else {
                dismiss();
            }
        }
    }
}

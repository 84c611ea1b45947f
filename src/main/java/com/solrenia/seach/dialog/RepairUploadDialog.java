/*
 * Shows a percentage that starts at 3 and rises by 13 every 2 seconds on a handler until it
 * reaches 100. At that point the dialog dismisses itself. The dismiss override runs on every
 * close. It opens a success TipDialog whose confirm starts MainActivity. It also sets "isUpload",
 * saves the media size, broadcasts "showGuide" and cancels pending ticks.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import prefs.Prefs;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.MainActivity;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.PopupDialogs;

public class RepairUploadDialog extends CenterPopupView {

    /**
     * The no-argument Handler uses the looper of the thread that constructs the dialog.
     */
    private final Handler handler = new Handler();
    private Runnable progressTask = null;
    /**
     * Shown values are 3, 16, 29, 42, 55, 68, 81 and 94. The next step gives 107, which
     * updateProgress clamps to 100 and shows before dismissing, about 16 seconds after the first
     * tick.
     */
    private int progress = 3;
    private TextView progressText;

    private Activity activity;

    public RepairUploadDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    private void postTick() {
        // One Runnable is kept so the same instance is reposted each time and is removed in dismiss().
        progressTask = this::scheduleNextTick;
        handler.post(progressTask);
    }

    private void scheduleNextTick() {
        updateProgress();
        // At 100 updateProgress has already called dismiss(), so no further tick is posted.
        if (progress == 100) return;
        handler.postDelayed(progressTask, 2000);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_upload;
    }

    @Override
    public void onCreate() {
        // The tick is posted to the handler rather than run here, so it only runs after this
        // method has bound progressText.
        postTick();
        progressText = findViewById(R.id.repair_upload_progress);
    }

    private void updateProgress(){
        // Clamps an overshoot such as 107, so the final text reads exactly "100%".
        if(progress>=100){
            progress = 100;
        }
        String text = progress+"%";
        progressText.setText(text);
        if(progress>=100) {
            dismiss();
            return;
        }
        progress = progress + 13;
    }

    private void markUploaded(){
        Prefs.put("isUpload", true);

        ControllerModel.saveMediaSize();
        Intent intent = new Intent("showGuide");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void dismiss() {
        PopupDialogs.getInstance().showTipDialog(activity,
                activity.getString(R.string.dialog_fragment_success_title),
                activity.getString(R.string.dialog_fragment_success_tip),
                activity.getString(R.string.dialog_fragment_success_view),
                new TipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MainActivity.start(activity);
                    }
                });
        markUploaded();
        // Passing null removes every pending post on this handler, so no tick runs after a manual
        // or automatic dismiss.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}

/*
 * Tracks a stored "RepairSize" amount against a target size taken from
 * ControllerModel.getMediaSize() and shows the progress. Subscribers, review-time and test users
 * can add 500 once per day. Everyone else can watch up to 10 rewarded ads per day, each adding 50.
 * All state lives in Prefs: the running total, plus two daily counters keyed to a stored date that
 * loadRepairState resets on a new day. Every change goes through addRepairSize and then
 * updateSizeTexts. That method redraws texts and progress and switches to the success layout once
 * the total reaches the target. The receiver is registered in onCreate and removed in onDismiss.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import prefs.Prefs;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

import ads.AdmobManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class RepairDialog extends CenterPopupView implements View.OnClickListener {

    private final String rewardedCountKey = "rewardedCountKey";
    /**
     * In-memory copy of the daily rewarded-ad count. It is loaded in loadRepairState and written
     * back to Prefs after each earned reward.
     */
    private int rewardedCount = 0;
    private final int maxRewardedCount = 10; //单日最大视频播放数量
    private final String vipSpeedCountKey = "vipSpeedCountKey";
    private int vipSpeedCount = 0;
    private final int vipSpeedLimit = 1; //会员加速单日次数
    private final String repairDateKey = "repairDate";
    /**
     * Day that the stored counters belong to. It is compared by calendar day, not by exact time.
     */
    private Date repairDate;
    private LocalBroadcastManager broadcastManager;
    private Activity activity;

    private Button noButton;
    private Button yesButton;
    private Button successButton;
    private TextView titleText;
    private TextView tipText;
    private TextView tip1Text;
    private TextView tip2Text;
    private MaterialProgressBar progressBar;
    private TextView progressSizeText;

    public RepairDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair;
    }

    @Override
    public void onCreate() {
        // Views must be bound before updateSizeTexts, because that method writes straight into
        // them.
        bindViews();
        updateSizeTexts();
        registerReceiver();
        loadRepairState();
    }

    private void loadRepairState(){
        // When no date is stored yet, the default is now. A first launch therefore counts as today
        // and does not reset anything.
        repairDate = Prefs.get(repairDateKey, new Date(System.currentTimeMillis()));
        rewardedCount = Prefs.get(rewardedCountKey, 0);
        vipSpeedCount = Prefs.get(vipSpeedCountKey, 0);
        // Formatting both dates as yyyy/MM/dd in the default time zone compares whole days. For
        // example, 23:59 and 00:01 on the next day give different strings, so the counters reset.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date nowDate = new Date(System.currentTimeMillis());
        // a new day resets the daily counters
        if(!dayFormat.format(nowDate).equals(dayFormat.format(repairDate))){
            Prefs.put(repairDateKey, nowDate);
            Prefs.put(rewardedCountKey, 0);
            Prefs.put(vipSpeedCountKey, 0);
            rewardedCount = 0;
            vipSpeedCount = 0;
        }
    }

    /**
     * Builds the target size from the media byte count and shows the stored repair total next to
     * it. The total gets the same unit label and is not converted. Example: 5,242,880 bytes is
     * over 1,048,576, so the unit becomes MB and the size is 5.0. That is under 1024, so it
     * becomes 1029.0 and the title shows "1029.00MB". 512,000 bytes stays in KB as 500.0 and
     * becomes 1524.0.
     */
    private void updateSizeTexts(){
        long mediaSize = ControllerModel.getMediaSize();
        float repairSize = Prefs.get("RepairSize", 0f);
        DecimalFormat decimalFormat=new DecimalFormat("##0.00");
        String fileSizeUnit = "KB";
        float fileSize = (float) mediaSize/ 1024;
        // The check is strictly greater. Exactly 1,048,576 bytes stays in KB as 1024.0, and that
        // is not padded because it is not below 1024.
        if(mediaSize > 1024 * 1024){
            fileSizeUnit = "MB";
            fileSize = (float) mediaSize/ (1024 * 1024);
        }
        // small sizes are padded by 1024 units
        if(fileSize < 1024){
            fileSize += 1024f;
        }
        String titleFormat = activity.getString(R.string.dialog_repair_title);
        String tipFormat = activity.getString(R.string.dialog_fragment_repair_tip_0);
        String sizeFormat = activity.getString(R.string.dialog_fragment_repair_size);
        titleText.setText(String.format(titleFormat, decimalFormat.format(fileSize) + fileSizeUnit));
        tipText.setText(String.format(tipFormat, decimalFormat.format(repairSize) + fileSizeUnit));
        progressSizeText.setText(String.format(sizeFormat, decimalFormat.format(repairSize) + fileSizeUnit));
        // Both the progress bar and the success check use the padded size, not the raw media size.
        updateProgress(fileSize, repairSize);
        updateUi(fileSize, repairSize);
    }

    private void bindViews() {
        yesButton = findViewById(R.id.dialog_repair_yes);
        noButton = findViewById(R.id.dialog_repair_no);
        successButton = findViewById(R.id.dialog_repair_success);
        titleText = findViewById(R.id.dialog_repair_title);
        tipText = findViewById(R.id.dialog_repair_tip_0);
        tip1Text = findViewById(R.id.dialog_repair_tip_1);
        tip2Text = findViewById(R.id.dialog_repair_tip_2);
        progressBar = findViewById(R.id.dialog_repair_progress);
        progressSizeText = findViewById(R.id.dialog_repair_progress_size);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }

    private void registerReceiver(){
        // Uses the in-process local broadcast manager, so only broadcasts sent inside this app
        // with action "updateRepair" arrive.
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateRepair");
        broadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onDismiss() {
        // Matches the registration in onCreate. The receiver holds this dialog, so it must not
        // outlive it.
        broadcastManager.unregisterReceiver(updateReceiver);
    }

    /**
     * Recomputes the texts when another screen sends "updateRepair"; this only works from onCreate()
     * until the dialog is dismissed.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateRepair")) {
                updateSizeTexts();
            }
        }
    };

    private void updateProgress(float fileSize, float repairSize){
        // Percentage of the target reached, truncated by the int cast. For example, 550 of 1029.0
        // gives 53.45, which becomes 53. The same value is saved under "RepairProgress" for other
        // readers.
        float value = (repairSize/fileSize) * 100;
        int progress = (int) value;
        progressBar.setProgress(progress);
        Prefs.put("RepairProgress", progress);
    }

    private void updateUi(float fileSize, float repairSize){
        // Once the total reaches the target, the action buttons, tips and progress are hidden and
        // only the success button stays. Nothing in this class makes them visible again.
        if(repairSize >= fileSize){
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            successButton.setVisibility(View.VISIBLE);
            titleText.setText(activity.getString(R.string.dialog_fragment_repair_success));
            tipText.setVisibility(View.GONE);
            tip1Text.setVisibility(View.GONE);
            tip2Text.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressSizeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_repair_no){
            dismiss();
        }else if(v.getId() == R.id.dialog_repair_success){
            // Records that the user saw the success state, then tells other screens through a
            // local "successKnow" broadcast before closing.
            Prefs.put("successKnow", true);
            Intent intent = new Intent("successKnow");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            dismiss();
        }else if(v.getId() == R.id.dialog_repair_yes) {
            // Users who pass this check never reach the ad path. Once their one daily boost is
            // used, they only get the limit toast.
            if (ControllerModel.checkSubs() || ControllerModel.isReviewTime() || ControllerModel.isTest()) {
                if (vipSpeedCount >= vipSpeedLimit) {
                    ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_limit));
                    return;
                } else {
                    // addRepairSize redraws at once. The daily counter is saved afterwards.
                    addRepairSize(500f);
                    ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_ok));
                    vipSpeedCount = vipSpeedCount + 1;
                    Prefs.put(vipSpeedCountKey, vipSpeedCount);
                    return;
                }
            }
            // The limit of 10 applies only to earned rewards, because the count goes up in
            // onRewardEarned. Closing an ad without a reward does not use up the allowance.
            if(rewardedCount >= maxRewardedCount) {
                ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_limit));
                return;
            }else{
                showRewardAd();
            }
        }
    }

    public void showRewardAd(){
        // The result of this lookup is not used. showRewardedAd is called either way.
        AdmobManager.getInstance(activity).getRewardedAd("rewarded_other");
        AdmobManager.getInstance(activity).showRewardedAd(activity, "rewarded_other", new AdmobManager.RewardCallback() {
            @Override
            public void onRewardEarned(String type) {
                addRepairSize(50f);
                ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_ok));
                rewardedCount = rewardedCount + 1;
                Prefs.put(rewardedCountKey, rewardedCount);
            }

            @Override
            public void onClose() {
            }
        });
    }

    /**
     * Reads the saved total, adds to it and writes it back before redrawing, so progress carries
     * over between dialog instances. For example, 550 plus one ad reward gives 600.
     */
    private void addRepairSize(float size){
        float oldSize = Prefs.get("RepairSize", 0f);
        float newSize = size + oldSize;
        Prefs.put("RepairSize", newSize);
        updateSizeTexts();
    }

}

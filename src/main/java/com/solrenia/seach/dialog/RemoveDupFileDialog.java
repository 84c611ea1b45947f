/*
 * Shows a bottom sheet that trades a rewarded ad from the "rewarded_rep" slot for a restore. The
 * caller can also cancel it. The watch button first checks that an ad is loaded. If none is, it
 * shows a toast and the sheet stays open. Otherwise it shows the ad. Earning the reward tells the
 * caller's callback, closes the sheet and logs an analytics event. Closing the ad only passes
 * onClose on to the caller.
 */
package com.solrenia.seach.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.solrenia.seach.R;

import ads.AdmobManager;

import analytics.Analytics;

@SuppressLint("ViewConstructor")
public class RemoveDupFileDialog extends BottomPopupView implements View.OnClickListener {

    public static final String TAG = "RestoreDialog";
    /**
     * Supplied by the caller and may be null, so both forwards below check it first.
     */
    private final AdmobManager.RewardCallback rewardCallback;

    public RemoveDupFileDialog(@NonNull Context context, AdmobManager.RewardCallback rewardCallback) {
        super(context);
        this.rewardCallback = rewardCallback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_restore_dup_file;
    }

    @Override
    public void onCreate() {
        bindClicks();
    }

    private void bindClicks() {
        findViewById(R.id.btn_watch_restore).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private void watchAdToRestore() {
        Activity activity = (Activity) getContext();
        // Without this check the ad would be shown from an empty slot. Instead the user gets a
        // toast and can still cancel.
        if (AdmobManager.getInstance(activity).getRewardedAd("rewarded_rep") == null) {
            ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_no_ad));
            return;
        }
        AdmobManager.getInstance(activity).showRewardedAd(activity, "rewarded_rep", new AdmobManager.RewardCallback() {
            @Override
            public void onRewardEarned(String type) {
                if (rewardCallback != null) rewardCallback.onRewardEarned(type);
                // The caller's callback runs first, then the sheet closes through the inherited
                // dialog field.
                dialog.dismiss();
                Analytics.getInstance().logEvent("ad_recovery_success");
            }

            @Override
            public void onClose() {
                if (rewardCallback != null) rewardCallback.onClose();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_watch_restore) {
            watchAdToRestore();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }
}

/*
 * Hosts a photo or video scan fragment and shows its progress in a non-cancelable dialog. onCreate
 * reads the scan type (default "photo") and the SD-card flag. It then sets the title, attaches the
 * matching fragment with this activity as its listener, preloads three ad units and shows the
 * progress dialog. The fragment's callbacks act as progress events: inserted sets the progress,
 * changed fills two counters, and removed ends the scan. Each is posted to the UI thread and
 * ignored once onDestroy clears the dialog. Back asks for confirmation; confirming stops the
 * shared scan state, shows an interstitial and finishes.
 */
package com.solrenia.seach.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import prefs.Prefs;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.databinding.ActivityScanBinding;
import com.solrenia.seach.fragment.ScanBaseFragment;
import com.solrenia.seach.fragment.ScanPhotoFragment;
import com.solrenia.seach.fragment.ScanVideoFragment;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.PopupDialogs;

import ads.AdmobManager;
import ads.LoadedInterstitial;

import dialog.LayoutDialog;

/**
 * 扫描页
 */
public class ScanActivity extends BaseActivity implements ScanBaseFragment.ScanActionListener, View.OnClickListener {

    public ActivityScanBinding binding;
    /**
     * Empty until onCreate, which always sets it to a non-empty value.
     */
    public String scanType = "";
    public LayoutDialog progressDialog;

    public static final String EXTRA_SCAN_TYPE = "scan_type";
    public static final String EXTRA_IS_SD_CARD = "is_sd_card";

    /**
     * Passed to the fragment's newInstance; false when the extra is absent.
     */
    public boolean isSdCard = false;

    public static void start(Context context, String type, boolean isSdCard) {
        Intent intent = createIntentWithSdCard(context, type, isSdCard);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, String type) {
        return createIntentWithSdCard(context, type, false);
    }

    public static Intent createIntentWithSdCard(Context context, String type, boolean isSdCard) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(EXTRA_SCAN_TYPE, type);
        intent.putExtra(EXTRA_IS_SD_CARD, isSdCard);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.barColor));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        binding.setOnClickListener(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra(EXTRA_SCAN_TYPE);
        // A missing or empty extra becomes "photo", so the photo fragment is the fallback.
        type = TextUtils.isEmpty(type) ? "photo" : type;

        isSdCard = intent.getBooleanExtra(EXTRA_IS_SD_CARD, false);

        scanType = type;
        updateTitle();
        showScanFragment();

        loadAds();
        showProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理 progressDialog,防止 Window Leaked 异常
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void loadAds() {
        // 预加载广告
        AdmobManager.getInstance(this).preloadAds("rewarded_other", "insert_other", "insert_back");
    }

    /**
     * 更新标题
     */
    public final void updateTitle() {
        if (scanType != null) {
            switch (scanType) {
                case "photo":
                    binding.tvTitle.setText(getString(R.string.scan_photos));
                    break;
                case "video":
                    binding.tvTitle.setText(getString(R.string.scan_videos));
                    break;
                default:
                    binding.tvTitle.setText(getString(R.string.scan_file));
                    break;
            }
        }
    }

    /**
     * 添加扫描页面
     */
    public final void showScanFragment() {
        // Only "photo" and "video" attach a fragment; any other type leaves the container empty
        // while the progress dialog is still shown.
        if (scanType.equals("photo")) {
            ScanBaseFragment mFragment = ScanPhotoFragment.newInstance(isSdCard);
            mFragment.setListener(this);
            replaceFragment(R.id.scan_container, mFragment);
        }
        if (scanType.equals("video")) {
            ScanBaseFragment mFragment = ScanVideoFragment.newInstance(isSdCard);
            mFragment.setListener(this);
            replaceFragment(R.id.scan_container, mFragment);
        }
    }

    @Override
    public void handleBackPressed() {
        showExitDialog();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 显示提示弹窗
     */
    private void showRepairTipDialog() {
        PopupDialogs.getInstance().showRepairTipDialog(ScanActivity.this);
    }

    @Override
    public void onRangeInserted(int positionStart, int itemCount) {
        // Only positionStart is used as the progress value; itemCount is ignored.
        runOnUiThread(() -> updateProgress(positionStart));
    }

    private void updateProgress(int positionStart) {
        if (null != progressDialog) {
            progressDialog.setProgress(positionStart);
        }
    }

    @Override
    public void onRangeRemoved(int positionStart, int itemCount) {
        // Ends the scan. The "isUpload" flag, false when absent, chooses between the completion
        // toast and the tip dialog. Posted to the UI thread like onRangeInserted; an end that
        // arrives after onDestroy (progressDialog null) is ignored.
        runOnUiThread(() -> {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();
            if (Prefs.get("isUpload", false)) {
                // 已上传过,显示扫描完成提示
                ToastUtils.showLong(getString(R.string.scan_completed));
            } else {
                // 未上传过,显示提示弹窗
                showRepairTipDialog();
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRangeChanged(int positionStart, int itemCount) {
        // positionStart goes to scanning_detailed and itemCount goes to tv_ignore, both shown as
        // plain numbers. Posted to the UI thread; changes after onDestroy are ignored.
        runOnUiThread(() -> {
            if (progressDialog == null) {
                return;
            }
            final TextView tvScanDetailed = progressDialog.findViewById(R.id.scanning_detailed);
            final TextView tvScanFilter = progressDialog.findViewById(R.id.tv_ignore);
            tvScanFilter.setText(String.valueOf(itemCount));
            tvScanDetailed.setText(String.valueOf(positionStart));
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.scan_back) {
            showExitDialog();
        } else if (id == R.id.scan_restore) {
            // The interstitial is requested after the restore screen starts, and only an ad that
            // is already loaded is shown.
            RestoreActivity.start(this, scanType);
            showInsertAd("insert_other");
        }
    }

    /**
     * 弹窗
     */
    public final void showExitDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, 6)
                .setTitleText(getResources().getString(R.string.Sign_out)).
                        setContentText(getResources().getString(R.string.dialog_content_text))
                .setCancelText(getResources().getString(R.string.dialog_no))
                .setConfirmText(getResources().getString(R.string.dialog_yes))
                .showCancelButton(true);
        if (dialog != null) {
            dialog.show();
            // Listeners are attached after show(); cancel only closes the dialog and scanning goes
            // on.
            dialog.setCancelClickListener(
                    sweetAlertDialog -> ScanActivity.cancelDialog(sweetAlertDialog));
            dialog.setConfirmClickListener(
                    sweetAlertDialog -> onExitConfirmed(sweetAlertDialog));
        }
    }

    public static void cancelDialog(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
    }

    /**
     * 确认退出扫描
     */
    private void onExitConfirmed(SweetAlertDialog sweetAlertDialog) {
        // The stop flag and mediaSize are static ControllerModel state shared with the scan; they
        // are set before leaving so a later scan does not start from the old count.
        ControllerModel.setStop(true);
        ControllerModel.mediaSize = 0;
        sweetAlertDialog.dismiss();
        // Requested before finish(), so the ad is shown on the way out when one is loaded.
        showInsertAd("insert_back");
        finish();
    }

    /**
     * 显示插屏广告
     */
    public final void showInsertAd(String adId) {
        LoadedInterstitial interstitialAd = AdmobManager.getInstance(this).getInterstitialAd(adId);
        // A null result means no ad is ready, for example when the preload has not finished; then
        // nothing is shown.
        if (interstitialAd != null) {
            AdmobManager.getInstance(this).showInterstitialAd(this, interstitialAd);
        }
    }

    /**
     * 进度条
     */
    public final void showProgressDialog() {
        LayoutDialog.LayoutDialogBuilder builder = new LayoutDialog.LayoutDialogBuilder(this);
        // A dialog is built only when none exists yet; a second call just shows the existing one
        // again.
        if (progressDialog == null) {
            LayoutDialog.LayoutDialogBuilder layoutBuilder = builder.setLayout(R.layout.scan_progress_dialog);
            // It cannot be cancelled by back or an outside tap, so only onRangeRemoved or
            // onDestroy dismisses it.
            layoutBuilder.cancelable = false;
            layoutBuilder.canceledOnTouchOutside = false;
            progressDialog = layoutBuilder.setWidth(100).setHeight(300).build();
        }
        progressDialog.show();
    }
}

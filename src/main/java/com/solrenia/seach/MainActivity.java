/*
 * Drives the home screen of a media-restore tool. Each tile click first passes a
 * storage-permission check, then opens a scan, file, purchase, rating or dialog flow and logs an
 * analytics event. On creation it syncs subscription and in-app purchase state from the billing
 * manager into ControllerModel flags, listens for local broadcasts that refresh the screen, and
 * opens the purchase screen when checkSubs is false. While an upload is pending and not yet
 * acknowledged, the main_whatsapp tile shows a repair state, and a Handler loop advances a repair
 * progress stored in Prefs every three seconds until it reaches a total derived from the media
 * size. The receiver registered in onCreate and the Handler loop are both torn down in onDestroy.
 */
package com.solrenia.seach;

import app.purchase.BillingCallback;
import app.purchase.BillingManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import prefs.Prefs;

import recycle.scan.ActivityRegistry;
import recycle.scan.ClickForwarder;
import cb.Navigator;
import recycle.scan.ResultListener;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.activity.PersonalActivity;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.activity.file.DuplicateFileActivity;
import com.solrenia.seach.activity.file.FileScanActivity;
import com.solrenia.seach.activity.purchase.PurchaseActivity3;
import com.solrenia.seach.activity.restore.MediaRestoreActivity;
import com.solrenia.seach.databinding.ActivityMainBinding;
import com.solrenia.seach.dialog.ExitTipDialog;
import com.solrenia.seach.dialog.MoreDialog;
import com.solrenia.seach.dialog.RefundDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.PopupDialogs;
import com.solrenia.seach.util.PermissionHelper;
import com.solrenia.seach.util.StorageHelper;

import ads.AdmobManager;

import curtain.ConfigBuilder;
import curtain.GuideCurtain;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import security.guard.CrashGuard;
import security.guard.InAppBillingInit;

import ui.StatusBarUtils;

import popup.PopupHelper;

import popupcore.PopupConfig;

import dialog.LayoutDialog;

import notify.NotificationHelper;

import analytics.Analytics;

import startup.StartupTasks;

public class MainActivity extends BaseBindingActivity<ActivityMainBinding>
        implements View.OnClickListener {

    /**
     * Set up in onCreate and stopped and cleared in onDestroy, so it is null outside that window.
     */
    public ActivityRegistry scanner;
    /**
     * Assigned only in registerActionReceiver, and onDestroy uses it to unregister the same
     * receiver.
     */
    public LocalBroadcastManager broadcastManager;
    public final long cutoffTime = 1688400000000L;

    public int repairCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted repair ticks run on the UI thread.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Rebuilt by scheduleRepairTick, and onRepairTick reposts whatever this field holds at that
     * moment.
     */
    public Runnable repairRunnable = null;

    /**
     * Static forwarder so the SD-card dialog's anonymous listeners can start a scan on this
     * activity.
     */
    public static void startScanFor(MainActivity mainActivity, String mimeType, boolean isSd) {
        mainActivity.startScan(mimeType, isSd);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Static forwarder used by the broadcast receiver to refresh the main_whatsapp tile.
     */
    public static void refreshStatusAction(MainActivity mainActivity) {
        mainActivity.updateMainStatus();
    }

    /**
     * Handles local broadcasts: any non-empty serviceSend extra is toasted first, then the action
     * picks the refresh. The filter in registerActionReceiver only admits actions that are set, so
     * getAction is not null here.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serviceSend = intent.getStringExtra("serviceSend");
            if (!TextUtils.isEmpty(serviceSend)) {
                Toast.makeText(context, serviceSend, Toast.LENGTH_SHORT).show();
            }
            // A showGuide broadcast shows the highlight guide and re-evaluates the repair state.
            if (intent.getAction().equals("showGuide")) {
                showGuideAction(MainActivity.this);
                updateMainStatus();
            }
            if (intent.getAction().equals("successKnow")) {
                refreshStatusAction(MainActivity.this);
            }
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /** Brings the existing home screen back to the top, closing the screens above it. */
    public static void returnHome(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Static entry point that hands a purchase list to restorePurchases.
     */
    public static void onPurchasesUpdated(MainActivity mainActivity, List list) {
        mainActivity.restorePurchases(list);
    }

    public static void showGuideAction(MainActivity mainActivity) {
        mainActivity.showGuide();
    }

    /**
     * Finishes the repair once progress reaches the total. It pins RepairSize to the total, sets
     * RepairProgress to 100 so isRepairDone turns true, and broadcasts updateRepair; it returns
     * false without writing anything otherwise.
     */
    public final boolean completeRepairIfDone(float total, float progress) {
        if (progress >= total) {
            Prefs.put("RepairSize", total);
            Prefs.put("RepairProgress", 100);
            Intent intent = new Intent("updateRepair");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public boolean isRepairDone() {
        // Only completeRepairIfDone writes RepairProgress, so this turns true only after the
        // repair has been completed.
        return Prefs.get("RepairProgress", 0).intValue() >= 100;
    }

    @Override
    public void handleBackPressed() {
        // Until the user has rated, back shows the rating dialog instead of leaving.
        if (!ControllerModel.isRating()) {
            PopupDialogs.getInstance().showRatingDialog(this, true);
            return;
        }
        ExitTipDialog.Builder builder = new ExitTipDialog.Builder(this);
        // exitOnCancel is set only here, not on the dialog opened from the main_similar tile.
        builder.exitOnCancel = true;
        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        // A result for request 201 with RESULT_OK (-1) turns on the test flag and the free and
        // in-app flags, and resets the tile title. The test flag later keeps syncSubscriptions
        // from clearing these flags.
        if (i == 201 && i2 == -1) {
            ControllerModel.setTest(true);
            ControllerModel.setSubsFree(true);
            ControllerModel.setInAppVideo(true);
            ControllerModel.setInAppData(true);
            binding.mainWhatsapp.setTitle(R.string.main_whatsapp);
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Returns true when storage access is already granted. Otherwise it starts the request and
     * returns false, so the click that called it does nothing yet.
     */
    public final boolean checkStoragePermission(final View view) {
        if (!PermissionHelper.hasStoragePermission(this)) {
            PermissionHelper.requestStoragePermission(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted(List<String> list) {
                    int id = view.getId();
                    // After a grant, only the photo, video and recycle-bin tiles are clicked again
                    // through performClick, which re-enters onClick with permission now held;
                    // other tiles need a second tap.
                    if (id == R.id.main_photos || id == R.id.main_videos || id == R.id.main_recyle_bin) {
                        view.performClick();
                    }
                }

                @Override
                public void onDenied(List<String> list, boolean doNot) {
                    // doNot picks which toast is shown: true shows the permission_storage_never
                    // text, false shows permission_storage_title.
                    if (!doNot) {
                        ToastUtils.showLong(MainActivity.this.getString(R.string.permission_storage_title));
                    } else {
                        ToastUtils.showLong(MainActivity.this.getString(R.string.permission_storage_never));
                    }
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Every tile, including the personal and subscription icons, is gated by the storage
        // check.
        if (checkStoragePermission(view)) {
            int id = view.getId();
            if (id == R.id.main_photos) {
                startScan("photo", false);
                Analytics.getInstance().track("main_click", "main_photo_restore");
            } else if (id == R.id.main_videos) {
                startScan("video", false);
                Analytics.getInstance().track("main_click", "main_video_restore");
            } else if (id == R.id.main_similar) {
                new ExitTipDialog.Builder(this).show();
                Analytics.getInstance().track("main_click", "main_app_redirect");
            } else if (id == R.id.main_refund) {
                // checkSubs below reads the flags as they stand when it runs; the sync's callback
                // updates them whenever it fires.
                syncSubscriptions();
                if (ControllerModel.checkSubs()) {
                    BasePopupView refundDialog = new RefundDialog(this);
                    PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(this);
                    PopupConfig config = builder.popupConfig;
                    config.destroyOnDismiss = Boolean.TRUE;
                    config.hasShadowBg = Boolean.FALSE;
                    // The builder's config is attached directly to the popup before show, so it is
                    // destroyed on dismiss and drawn with no shadow.
                    refundDialog.popupInfo = config;
                    refundDialog.show();
                } else {
                    ToastUtils.showLong(getString(R.string.refund_main_novip));
                    PurchaseActivity3.launch(this, "refundPur");
                }
                Analytics.getInstance().track("main_click", "main_refund");
            } else if (id == R.id.main_whatsapp) {
                Analytics.getInstance().track("main_click", "main_manual_restore");
                // With an upload pending and not yet acknowledged, this tile opens the repair
                // dialog and preloads a rewarded ad instead of the more dialog.
                if (!isUploadPending()) {
                    BasePopupView moreDialog = new MoreDialog(this, this, false);
                    PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(this);
                    PopupConfig config = builder.popupConfig;
                    config.destroyOnDismiss = Boolean.TRUE;
                    config.touchThrough = config.hasShadowBg = Boolean.FALSE;
                    moreDialog.popupInfo = config;
                    moreDialog.show();
                } else {
                    AdmobManager.getInstance(this).preloadAds("rewarded_other");
                    PopupDialogs.getInstance().showRepairDialog(this);
                }
            } else if (id == R.id.main_sd_card) {
                // The SD-card check runs again on each click, because updateSdCardIcon only runs
                // in onCreate.
                if (!StorageHelper.hasSdCard(this)) {
                    ToastUtils.showLong(getResources().getString(R.string.Please_insert));
                    return;
                }
                LayoutDialog.LayoutDialogBuilder builder = new LayoutDialog.LayoutDialogBuilder(this).setLayout(R.layout.dialog_sd_card_scan);
                builder.canceledOnTouchOutside = true;
                builder.cancelable = true;
                final LayoutDialog sdCardDialog = builder.setWidth(200).setHeight(300).build();
                sdCardDialog.show();
                sdCardDialog.findViewById(R.id.card_photos_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both dialog buttons scan the SD card (isSd true) and then dismiss the
                        // dialog.
                        MainActivity.startScanFor(MainActivity.this, "photo", true);
                        sdCardDialog.dismiss();
                    }
                });
                sdCardDialog.findViewById(R.id.card_videos_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.startScanFor(MainActivity.this, "video", true);
                        sdCardDialog.dismiss();
                    }
                });
                Analytics.getInstance().track("main_click", "main_sd_scan");
            } else if (id == R.id.main_recyle_bin) {
                Analytics.getInstance().track("main_click", "main_recycle_bin");
                MediaRestoreActivity.start(this);
            } else if (id == R.id.iv_personal) {
                PersonalActivity.start(this);
            } else if (id == R.id.main_rating) {
                // Once rated, the tile only toasts and returns before logging analytics.
                if (ControllerModel.isRating()) {
                    ToastUtils.showLong(R.string.tips_already_evaluated);
                    return;
                }
                PopupDialogs.getInstance().showRatingDialog(this, false);
                Analytics.getInstance().track("main_click", "main_review");
            } else if (id == R.id.main_game) {
                // Navigator.open receives the string decoded from the Base64 literal.
                Navigator.open(new String(Base64.decode("aHR0cHM6Ly9taW5pODAuY29tL1JlY3ljbGU2XzIzMDYxMy8=".getBytes(), 0)));
                Analytics.getInstance().track("main_click", "main_game");
            } else if (id == R.id.item_recover_document) {
                Analytics.getInstance().track("main_click", "main_private");
                // The document item passes 0 and the recent-files item passes 1 to the same
                // FileScanActivity.
                FileScanActivity.start(this, 0);
            } else if (id == R.id.item_recent_files) {
                Analytics.getInstance().track("main_click", "recent_files");
                FileScanActivity.start(this, 1);
            } else if (id == R.id.item_rpd) {
                Analytics.getInstance().track("main_click", "main_photoduplicates");
                DuplicateFileActivity.start(this);
            } else if (id == R.id.iv_sub) {
                PurchaseActivity3.launch(this, "openPur");
            }

        }

    }

    /**
     * For each purchase it walks every string that f() yields. Each string equal to
     * restore_data_price on a purchase whose g() is 1 passes i() to acknowledgePurchase and turns
     * on the data, video and document flags. A repeated match simply repeats the acknowledge call
     * and sets the same flags again.
     */
    private void restorePurchases(List<Purchase> list) {
        for (Purchase next : list) {
            Iterator<String> it = next.f().iterator();
            while (true) {
                if (it.hasNext()) {
                    if ("restore_data_price".equals(it.next()) && next.g() == 1) {
                        String token = next.i();
                        BillingManager.getInstance().acknowledgePurchase(this, token);
                        ControllerModel.setInAppData(true);
                        ControllerModel.setInAppVideo(true);
                        ControllerModel.setInAppDocuments(true);
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Called with the outcome of the notification permission request, and only a grant starts the
     * notification service.
     */
    private void onNotificationPermission(Boolean aBoolean) {
        if (aBoolean) {
            NotificationHelper.getInstance(this).notifyService();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // These two calls run before super.onCreate, ahead of anything the base class sets up.
        CrashGuard.process(this);
        InAppBillingInit.init(this);
        super.onCreate(bundle);
        // The binding fields are read only after super.onCreate has returned.
        StatusBarUtils.fitStatusBar(binding.statusBarView);
        syncSubscriptions();
        registerActionReceiver();
        // The purchase screen opens on every creation while checkSubs is false, using flags that
        // syncSubscriptions may still be updating.
        if (!ControllerModel.checkSubs()) {
            PurchaseActivity3.launch(this, "openPur");
        }
        this.scanner = ActivityRegistry.getInstance();
        this.scanner.init();
        updateSdCardIcon();
        updateMainStatus();
        new StartupTasks.StartupTasksBuilder().start();
        com.facebook.n_2.S(true);
        // On Android 13 and later, notification posting needs a runtime grant.
        // registerForActivityResult must be called before the activity is started, which onCreate
        // satisfies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    bool -> MainActivity.this.onNotificationPermission(bool))
                    .launch("android.permission.POST_NOTIFICATIONS");
        }
    }


    /**
     * Hashes the first signing certificate with SHA and returns it Base64-encoded. Base64.DEFAULT
     * appends a trailing newline. The result is null when there are no signatures and the literal
     * "get error" on any exception.
     */
    public static String getSignatureHash(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length <= 0) {
                return null;
            }
            Signature signature = signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(signature.toByteArray());
            String hashKey = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
            LogUtils.e("HashKey:", hashKey);
            return hashKey;
        } catch (Exception unused) {
            return "get error";
        }
    }

    /**
     * Runs two billing queries: subscriptions through the callback below, and in-app purchases
     * through ResultListener.
     */
    public final void syncSubscriptions() {
        BillingManager.getInstance().querySubscriptions(this, new BillingCallback() {
            @Override
            public void onStart() {
                // Clears the three subscription flags before results arrive, unless test mode is
                // on, so test-enabled flags survive a sync.
                if (!ControllerModel.isTest()) {
                    ControllerModel.setSubsFree(false);
                    ControllerModel.setSubsFreeWeek(false);
                    ControllerModel.setSubsAnnual(false);
                }
            }

            @Override
            public void onPurchasesUpdated(@NonNull List<Purchase> list) {
                // Maps each string from f() to that purchase's c() and saves the map under
                // _orderId, replacing the earlier map. When two purchases share a key, the later
                // one overwrites the earlier.
                HashMap hashMap = new HashMap();
                for (Purchase next : list) {
                    List<String> productIds = next.f();
                    String orderId = next.c();
                    int purchaseState = next.g();
                    for (String productId : productIds) {
                        switch (productId) {
                            case "restore_data_annual":
                                // A g() of 1 sets the matching flag; any other value clears it.
                                ControllerModel.setSubsAnnual(purchaseState == 1);
                                break;
                            case "restore_data_free":
                                ControllerModel.setSubsFree(purchaseState == 1);
                                break;
                            case "3_free_weekly_pay": {
                                long freeSubWeekTime = ControllerModel.getFreeSubWeekTime();
                                // Fires once after the stored start time is at least 3.024E8 ms,
                                // that is 84 hours, old; setting it to -1 keeps the guard false
                                // afterwards. For example, 4,990,000 price micros become 4.99, and
                                // with an exchange rate of 1.25 the logged value is 3.992.
                                if (freeSubWeekTime > 0 && System.currentTimeMillis() - freeSubWeekTime >= 3.024E8) {
                                    ControllerModel.setFreeSubWeekTime(-1);
                                    String currency = ControllerModel.getProductCurrency("3_free_weekly_pay");
                                    double priceMicros = (double) ControllerModel.getProductPriceLong("3_free_weekly_pay");
                                    double exchangeRate = ControllerModel.getExchangeRate(currency);
                                    BigDecimal bigDecimal = new BigDecimal((priceMicros / 1000000.0d));
                                    double price = bigDecimal.doubleValue();
                                    double value = price / exchangeRate;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sku", "3_free_weekly_pay");
                                    bundle.putString("currency", currency);
                                    bundle.putDouble("value", value);
                                    bundle.putDouble("exchange_rate", exchangeRate);
                                    // The same bundle is logged under five event names.
                                    Analytics.getInstance().logEvent("ltv_revenue", bundle);
                                    Analytics.getInstance().logEvent("ltv_revenue002", bundle);
                                    Analytics.getInstance().logEvent("ltv_revenue003", bundle);
                                    Analytics.getInstance().logEvent("ltv_revenue004", bundle);
                                    Analytics.getInstance().logEvent("ltv_revenue005", bundle);
                                }
                                ControllerModel.setSubsFreeWeek(purchaseState == 1);
                                break;
                            }
                            default:
                                break;
                        }
                        hashMap.put(productId, orderId);
                    }
                }
                Prefs.put("_orderId", hashMap);
            }
        });
        BillingManager.instance.queryInAppPurchases(this, new ResultListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered and every pending Handler post is removed, which stops the
        // repair loop.
        this.scanner.onStop();
        this.scanner = null;
        broadcastManager.unregisterReceiver(actionReceiver);
        uiHandler.removeCallbacksAndMessages(null);
    }

    // Progress grows by size / 86400 per elapsed minute since the last saved tick.
    public final float estimateRepairProgress(float size) {
        long endTime = Prefs.get("endTime", System.currentTimeMillis()).longValue();
        // Dividing by 20 and then by 4320 is the same as dividing by 86400.
        float progressPerMinute = (size / 20.0f) / 4320.0f;
        // Elapsed milliseconds are truncated to whole minutes. Without a saved endTime the default
        // is now, so nothing is added.
        float elapsedProgress = progressPerMinute * ((float) ((System.currentTimeMillis() - endTime) / 1000 / 60));
        return Prefs.get("RepairSize", 0.0f).floatValue() + elapsedProgress;
    }

    public final void scheduleRepairTick() {
        if (!isRepairDone()) {
            long mediaSize = ControllerModel.getMediaSize();
            // Sizes above 1 MiB (1048576 bytes) are scaled to MiB, smaller ones to KiB. Any result
            // under 1024 gets 1024 added, so 5,242,880 bytes give 5 and then a total of 1029.
            float totalSize = mediaSize > 1048576 ? ((float) mediaSize) / 1048576.0f : ((float) mediaSize) / 1024.0f;
            if (totalSize < 1024.0f) {
                totalSize += 1024.0f;
            }
            final float size = totalSize;
            // Adds the offline catch-up first. If that already reaches the total the repair
            // completes; otherwise the estimate is stored and the three-second loop starts.
            if (!completeRepairIfDone(size, estimateRepairProgress(size))) {
                Prefs.put("RepairSize", estimateRepairProgress(size));
                repairRunnable = () -> MainActivity.this.onRepairTick(size);
                uiHandler.post(repairRunnable);
            }
        }
    }

    private void onRepairTick(float size) {
        float repairSize = Prefs.get("RepairSize", 0.0F);
        // Each tick adds size / 86400. With a total of 1029 that is about 0.0119 per tick, so
        // going from zero takes 86400 ticks, or 72 hours of running at three seconds each.
        float newRepairSize = repairSize + ((size / 20.0f) / 4320.0f);
        if (!completeRepairIfDone(size, newRepairSize)) {
            Intent intent = new Intent("updateRepair");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Prefs.put("RepairSize", newRepairSize);
            // endTime records this tick, so the next estimateRepairProgress counts only minutes
            // after it.
            Prefs.put("endTime", System.currentTimeMillis());
            uiHandler.postDelayed(repairRunnable, 3000);
        }
    }

    public final void showNativeAd() {
        // Called from onStart, so the ad is requested each time the screen becomes visible.
        AdmobManager.getInstance(this).showNativeAd("native_other", binding.nativeAdContainer);
    }

    public final void registerActionReceiver() {
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("successKnow");
        intentFilter.addAction("showGuide");
        broadcastManager.registerReceiver(actionReceiver, intentFilter);
    }

    public final void addCrashButton() {
        Button button = new Button(this);
        button.setText("Crash!");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                throw new RuntimeException("Test Crash");
            }
        });
        addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the same flags as the request-201 result path and also turns on the weekly flag.
     */
    public final void enableTestMode() {
        ControllerModel.setTest(true);
        ControllerModel.setSubsFree(true);
        ControllerModel.setSubsFreeWeek(true);
        ControllerModel.setInAppVideo(true);
        ControllerModel.setInAppData(true);
    }

    public boolean isUploadPending() {
        // True only while isUpload is set and successKnow is not, which is what switches the tile
        // into the repair state.
        return Prefs.get("isUpload", false).booleanValue() && !Prefs.get("successKnow", false).booleanValue();
    }

    public final void startScan(String mimeType, boolean isSdCard) {
        ScanActivity.start(this, mimeType, isSdCard);
    }

    public final void updateSdCardIcon() {
        // The icon and setSaveEnabled are set from SD-card presence at the time of this call.
        if (StorageHelper.hasSdCard(this)) {
            binding.mainSdCard.setSaveEnabled(true);
            binding.mainSdCard.setIcon(R.drawable.ic_main_sd);
            return;
        }
        binding.mainSdCard.setSaveEnabled(false);
        binding.mainSdCard.setIcon(R.drawable.ic_main_sd_no);
    }

    /**
     * Highlights the main_whatsapp tile with guide_view on top. When the guide shows, its
     * guide_i_know view gets a ClickForwarder bound to that guide.
     */
    public final void showGuide() {
        new com.qw.curtain.lib.Curtain(this).with(findViewById(R.id.main_whatsapp), true)
                .withShape(findViewById(R.id.main_whatsapp), new ConfigBuilder(10))
                .setTopView(R.layout.guide_view)
                .setCallBack(new com.qw.curtain.lib.Curtain.CallBack() {
                    @Override
                    public void onDismiss(GuideCurtain guideCurtain) {
                    }

                    @Override
                    public void onShow(GuideCurtain guideCurtain) {
                        guideCurtain.findView(R.id.guide_i_know).setOnClickListener(new ClickForwarder(guideCurtain));
                    }
                }).show();
    }

    /**
     * With an upload pending, the tile shows repair text and icon and the repair loop is
     * scheduled. Otherwise the default contact icon and title are restored.
     */
    public final void updateMainStatus() {
        if (isUploadPending()) {
            binding.mainWhatsapp.setTitle(R.string.dialog_fragment_repair);
            binding.mainWhatsapp.setIcon(R.drawable.ic_main_progress);
            scheduleRepairTick();
            return;
        }
        binding.mainWhatsapp.setIcon(R.drawable.ic_main_contact);
        binding.mainWhatsapp.setTitle(R.string.main_whatsapp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // The ad is requested before super.onStart on each start.
        showNativeAd();
        super.onStart();
    }

    @Override
    public void initView() {
        binding.mainRecyleBin.setOnClickListener(this);
        binding.mainPhotos.setOnClickListener(this);
        binding.mainVideos.setOnClickListener(this);
        binding.mainSdCard.setOnClickListener(this);
        binding.mainWhatsapp.setOnClickListener(this);
        binding.mainRefund.setOnClickListener(this);
        binding.mainSimilar.setOnClickListener(this);
        binding.mainRating.setOnClickListener(this);
        binding.mainGame.setOnClickListener(this);
        binding.ivPersonal.setOnClickListener(this);
        binding.ivSub.setOnClickListener(this);
        binding.itemRecoverDocument.setOnClickListener(this);
        binding.itemRecentFiles.setOnClickListener(this);
        binding.itemRpd.setOnClickListener(this);
    }
}

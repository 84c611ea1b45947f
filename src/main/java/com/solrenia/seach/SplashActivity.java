/*
 * Runs the launch screen: it records the first install time, starts billing and the remote ad
 * config fetches, then asks for a consent info update before requesting storage permission.
 * Consent success goes through showConsentForm to onConsentFormDismissed, which initializes ads
 * and preloads the splash placements; a failure skips straight to the permission step. Once
 * storage access is held, background tasks start and showSplashAd either shows an open ad, whose
 * close callback navigates, or subscribes a 3-second RxJava timer whose onNext does. The static
 * appStopped flag and timerFiredWhileStopped defer navigation while the screen is stopped, and
 * pendingIntent, filled from a notification extra, picks the target.
 */
package com.solrenia.seach;

import app.purchase.BillingManager;
import app.purchase.RestoreHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import prefs.Prefs;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.activity.restore.MediaRestoreActivity;
import com.solrenia.seach.util.AppUtils;
import com.solrenia.seach.util.PermissionHelper;
import com.solrenia.seach.util.RemoteConfig;

import ads.AdmobManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ui.StatusBarUtils;

import popup.PopupHelper;

import popupcore.PopupConfig;

import tasks.TaskManager;

public class SplashActivity extends BaseActivity implements Observer<Object>, AdmobManager.AdClosedCallback {
    /**
     * Confirm dialog built in setupPermissionDialog, shown after each denial and dismissed on
     * grant; one of its actions calls requestStoragePermission again and the other finishes the
     * activity.
     */
    public BasePopupView permissionPopup;
    /**
     * Cleared when requestStoragePermission runs on a live activity and set back to true in
     * onDestroy.
     */
    public boolean permissionPending = true;
    /**
     * Screen that openNextScreen starts instead of MainActivity; it stays null unless the launch
     * intent or a later one carried notify_start 0, 1 or 2.
     */
    public Intent pendingIntent;
    /**
     * Passed to the billing setup in initBilling together with the subscription ids.
     */
    public static String[] priceProductIds = {"restore_data_price"};
    /**
     * Passed to BillingManager.setProductIds in initBilling as the first argument, ahead of
     * priceProductIds.
     */
    public static String[] subscriptionProductIds = {"restore_data_annual", "restore_data_free", "3_free_weekly_pay"};
    /**
     * Static, so it is shared by every instance: true from onStop until the next onStart. onNext
     * reads it through isAppStopped to choose between navigating now and leaving it to onResume.
     */
    public static boolean appStopped = false;
    /**
     * Set when the timer fires while this splash is stopped; onResume then opens the next screen.
     */
    public boolean timerFiredWhileStopped;
    /**
     * Created in initBilling and unregistered in onDestroy. onDestroy assumes initBilling has already run.
     */
    public BillingManager billingManager;

    /**
     * Runs when the consent info update succeeds. The library shows the form only when one is
     * required and calls back in either case, so the flow continues in onConsentFormDismissed.
     */
    private void showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, error -> {
            onConsentFormDismissed(error);
        });
    }

    /**
     * When the update fails, ads are neither initialized nor preloaded; the launch goes straight
     * to the storage permission step.
     */
    private void onConsentInfoUpdateFailed(FormError error) {
        String.format("%s: %s", error.getErrorCode(), error.getMessage());
        requestStoragePermission();
    }

    /**
     * Static accessor that the permission callbacks in requestStoragePermission use to reach the
     * popup.
     */
    public static BasePopupView getPermissionPopup(SplashActivity activity) {
        return activity.permissionPopup;
    }

    public static void showSplashAdFromStatic(SplashActivity activity) {
        activity.showSplashAd();
    }

    public static boolean isAppStopped() {
        return appStopped;
    }

    /**
     * The error argument is ignored. Ads are initialized and the splash placements preloaded
     * before the permission step, so loading starts before showSplashAd checks readiness.
     */
    private void onConsentFormDismissed(FormError error) {
        AdmobManager.getInstance(this).initialize();
        preloadSplashAds();
        requestStoragePermission();
    }

    /**
     * Starts pendingIntent when a notification chose one, otherwise MainActivity, then finishes
     * the splash so Back does not return to it. It is reached from onAdClosed, from onNext or from
     * onResume.
     */
    public void openNextScreen() {
        if (pendingIntent != null) {
            startActivity(pendingIntent);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * Reads the int extra notify_start, where -1 (the default) means no notification. 0 and 1 open
     * a scan for photos or videos, 2 opens the restore screen, and any other value leaves
     * pendingIntent unchanged, so a later intent without the extra keeps an earlier choice.
     */
    public final void handleNotifyIntent(Intent intent) {
        if (intent == null) return;
        int type = intent.getIntExtra("notify_start", -1);
        if (type == -1) return;
        switch (type) {
            case 0: // Photo
                pendingIntent = ScanActivity.createIntentWithSdCard(this, "photo", false);
                break;
            case 1: // Video
                pendingIntent = ScanActivity.createIntentWithSdCard(this, "video", false);
                break;
            case 2: // Restored media
                pendingIntent = MediaRestoreActivity.createIntent(this);
                break;
        }
    }

    /**
     * Writes the install time only while the stored value is empty, so the date formatted on the
     * first launch is kept on every later launch.
     */
    public final void recordInstallTime() {
        String installStr = Prefs.get("installTime", "");
        if (installStr.equals("")) {
            Prefs.put("installTime", AppUtils.dateFormat.format(System.currentTimeMillis()));
        }
    }

    /**
     * Shows the open_splash ad when it is ready and showOpenAd accepts it; onAdClosed then
     * navigates. When the ad is not ready, or showOpenAd returns false, a transition override is
     * applied and a 3000 ms timer is subscribed with this activity as Observer, so onNext runs
     * once and navigates.
     */
    public final void showSplashAd() {
        if (AdmobManager.getInstance(this).isOpenAdReady("open_splash")) {
            if (!AdmobManager.getInstance(this).showOpenAd(this, "open_splash", this)) {
                overridePendingTransition(500, 500);
                Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribe(this);
            }
        } else {
            overridePendingTransition(500, 500);
            Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribe(this);
        }
    }

    /**
     * Callback from showOpenAd, the ad path's counterpart to the timer's onNext.
     */
    @Override
    public void onAdClosed() {
        openNextScreen();
    }

    /**
     * The timer completes right after its single emission, so there is nothing to do here.
     */
    @Override
    public void onComplete() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.setImmersive(this, true, false);

        // Runs before anything that can reach openNextScreen, so a notification launch sets
        // pendingIntent first.
        handleNotifyIntent(getIntent());
        // The popup has to exist before requestStoragePermission, because the permission callbacks
        // call isShow() on it without a null check.
        setupPermissionDialog();

        // Both remote config fetches are started here and run alongside billing and consent; their
        // results are not waited for.
        RemoteConfig.getInstance().fetchAds();
        RemoteConfig.getInstance().fetchAdsShield();

        initBilling();
        recordInstallTime();
        // Consent is requested last, and its callbacks drive the rest of the launch through to
        // navigation.
        requestConsentInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingManager is set in initBilling during onCreate, so this relies on onCreate having finished.
        billingManager.unregister(this);
        permissionPending = true;
    }

    /**
     * Timer errors are ignored, and no navigation happens on this path.
     */
    @Override
    public void onError(Throwable e) { }

    /**
     * A notification tap while the splash is alive replaces pendingIntent, which openNextScreen
     * reads when it runs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotifyIntent(intent);
    }

    @Override
    public void onNext(Object o) {
        // The timer may fire off the main thread. Navigation is posted to the UI thread and,
        // while the activity is stopped, left to onResume.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!SplashActivity.isAppStopped()) {
                    openNextScreen();
                } else {
                    timerFiredWhileStopped = true;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Completes the navigation that onNext deferred because the timer fired after onStop. The flag
     * is cleared first, so a later resume does not navigate again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timerFiredWhileStopped) {
            timerFiredWhileStopped = false;
            openNextScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        appStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onStart, a timer firing is only recorded in
        // timerFiredWhileStopped.
        appStopped = true;
    }

    @Override
    public void onSubscribe(Disposable s) { }

    /**
     * Returns at once if the activity is already destroyed, so a late consent or dialog callback
     * does nothing. With permission held, the splash ad is shown and then TaskManager starts.
     * Otherwise permission is requested: a grant dismisses the popup if it is showing and starts
     * tasks before the ad, while a denial shows a toast chosen by neverAskAgain and brings up the
     * blocking popup.
     */
    public final void requestStoragePermission() {
        if (isDestroyed()) {
            return;
        }
        permissionPending = false;
        if (!PermissionHelper.hasStoragePermission(this)) {
            PermissionHelper.requestStoragePermission(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    if (SplashActivity.getPermissionPopup(SplashActivity.this).isShow()) {
                        permissionPopup.dismiss();
                    }
                    TaskManager.getInstance(SplashActivity.this).start();
                    showSplashAd();
                }

                @Override
                public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
                    if (!neverAskAgain) {
                        ToastUtils.showLong(getString(R.string.permission_storage_title));
                    } else {
                        ToastUtils.showLong(getString(R.string.permission_storage_never));
                    }
                    if (!SplashActivity.getPermissionPopup(SplashActivity.this).isShow()) {
                        permissionPopup.show();
                    }
                }
            });
        } else {
            showSplashAd();
            TaskManager.getInstance(this).start();
        }
    }

    /**
     * Uses default parameters. Success continues in showConsentForm and failure in
     * onConsentInfoUpdateFailed, and both paths end in requestStoragePermission.
     */
    public final void requestConsentInfo() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> showConsentForm(),
                error -> onConsentInfoUpdateFailed(error));
    }

    /**
     * Preloads the open_splash placement that showSplashAd checks, plus insert_other.
     */
    public final void preloadSplashAds() {
        AdmobManager.getInstance(this).preloadAds("open_splash", "insert_other");
    }

    /**
     * Back press, outside touch and auto-dismiss are all off, so neither back nor an outside tap
     * closes the popup and button taps do not close it by themselves; onGranted dismisses it
     * explicitly.
     */
    public final void setupPermissionDialog() {
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(this);
        Boolean disabled = Boolean.FALSE;
        PopupConfig config = builder.popupConfig;
        config.isDismissOnBackPressed = disabled;
        config.isDismissOnTouchOutside = disabled;
        config.autoDismiss = disabled;
        permissionPopup = builder.createConfirmDialog(
                getString(R.string.permission_storage_title),
                getString(R.string.permission_storage_content),
                getString(R.string.permission_storage_cancel),
                getString(R.string.permission_storage_access),
                () -> requestStoragePermission(),
                () -> finish(),
                false,
                R.layout.dialog_grant);
    }

    /**
     * Billing is enabled and the product ids are set before the manager is obtained and connected
     * with a RestoreHandler. The manager is kept so onDestroy can unregister it.
     */
    public final void initBilling() {
        BillingManager.setEnabled(true);
        BillingManager.setProductIds(subscriptionProductIds, priceProductIds);
        billingManager = BillingManager.provider.get(this);
        billingManager.connect(this, new RestoreHandler());
    }
}

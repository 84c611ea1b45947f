/*
 * Shows a free-trial subscription offer. The caller passes a source tag as an intent extra, and
 * when that tag is "openPur" an interstitial is fetched from AdmobManager and shown on back or
 * close. The subscribe button starts a "restore_data_free" subscription through the shared
 * BillingManager. The handler registered in onCreate finishes the screen when a restore completes,
 * and onDestroy unregisters it. The price line is built from a stored price preference, with a
 * built-in fallback.
 */
package com.solrenia.seach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.purchase.BillingManager;
import app.purchase.RestoreHandler;

import com.android.billingclient.api.Purchase;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityFreeThreeDayBinding;

import ads.AdmobManager;
import ads.LoadedInterstitial;

import analytics.Analytics;

import prefs.Prefs;

import java.util.HashMap;

public class FreeThreeDayActivity extends BaseBindingActivity<ActivityFreeThreeDayBinding> implements View.OnClickListener {
    public static final String EXTRA_IS_FROM = "is_from";
    public LoadedInterstitial interstitialAd;
    public BillingManager billingManager;
    /**
     * Static, so it holds the tag of the most recently created instance and every instance shares
     * it.
     */
    public static String source;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, FreeThreeDayActivity.class);
        intent.putExtra(EXTRA_IS_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void handleBackPressed() {
        // The ad shows only for the "openPur" source and only if onCreate got an ad; the null
        // check covers a fetch that returned nothing.
        if ("openPur".equals(source) && interstitialAd != null) {
            AdmobManager.getInstance(this).showInterstitialAdWithCallback(this, interstitialAd, null);
        }
        super.handleBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_three_day;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSubFree) {
            // The product id is also the Prefs key read for the displayed price in onCreate.
            billingManager.subscribe(this, "restore_data_free");
            Analytics.getInstance().logEvent("free_subscription_click");
        } else if (id == R.id.btnClose) {
            if (TextUtils.equals(source, "openPur") && interstitialAd != null) {
                AdmobManager.getInstance(this).showInterstitialAdWithCallback(this, interstitialAd, null);
            }
            close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read before the ad check below so the check sees this launch's source and not a previous
        // instance's.
        source = getIntent().getStringExtra(EXTRA_IS_FROM);
        if (TextUtils.equals(source, "openPur")) {
            loadInsertAd();
        }
        billingManager = BillingManager.getInstance();
        // Registered against this activity and undone in onDestroy, so each register has a
        // matching unregister.
        billingManager.register(this, new RestoreHandler() {
            @Override
            public void onRestoreFinished(boolean isSubscribed) {
                // Finishes the screen whatever isSubscribed holds.
                close();
            }

            @Override
            public void onProductResult(@NonNull BillingManager.PurchaseTag tag, int responseCode, boolean success) {
                HashMap<String, String> firebaseAnalEvent = new HashMap<>();
                firebaseAnalEvent.put("responseCode", responseCode + "");
                firebaseAnalEvent.put("tag", tag + "");
            }

            @Override
            public boolean handlePurchase(@NonNull Purchase p, boolean success) {
                return super.handlePurchase(p, success);
            }
        });

        // Uses the stored price for the same product id, or the fallback string when none has been
        // stored; the string resource is a format pattern that takes the price as its single
        // argument.
        String price = Prefs.get("restore_data_free", "$59.99");
        String alertText = getString(R.string.billed_yearly_after_3_day);
        binding.tvPriceTips.setText(String.format(alertText, price));
    }

    @Override
    public void onDestroy() {
        // billingManager is assigned only partway through onCreate, so it can still be null here.
        if (billingManager != null) {
            billingManager.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        binding.btnSubFree.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    /**
     * Shared by the close button and the restore callback; it only finishes the activity.
     */
    public final void close() {
        finish();
    }

    public final void loadInsertAd() {
        interstitialAd = AdmobManager.getInstance(this).getInterstitialAd("insert_other");
    }
}

/*
 * Bottom sheet that offers two ways to restore a "photo" or "video" item. The user can buy the
 * "restore_data_price" product through the shared BillingManager or watch a rewarded ad from
 * "rewarded_other". onCreate binds the views and registers a RestoreHandler in restore mode. It
 * then fills the price text, and onDismiss unregisters the handler. A completed purchase tells the
 * caller, sets the matching ControllerModel flag and closes the sheet. An earned ad reward is
 * passed to the caller's ad callback and also closes the sheet.
 */
package com.solrenia.seach.dialog;

import app.purchase.BillingManager;
import app.purchase.RestoreHandler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import prefs.Prefs;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

import ads.AdmobManager;

import analytics.Analytics;

public class RestoreDialog extends BottomPopupView implements RestoreHandler.Listener, View.OnClickListener {
    
    public static final String TAG = "RestoreDialog";
    
    private final Activity activity;
    /**
     * Caller callbacks. Either one may be null, and every use checks first.
     */
    private RestoreHandler.Listener purchaseListener;
    private AdmobManager.RewardCallback adListener;
    private BillingManager billingManager;
    /**
     * Chooses the hint text and which ControllerModel flag a purchase sets. Any other value leaves
     * the hint as laid out and sets no flag.
     */
    private String productType = "";
    private TextView priceText;
    private TextView watchTipText;

    public RestoreDialog(@NonNull Context context, String productType, RestoreHandler.Listener purchaseListener, AdmobManager.RewardCallback adListener) {
        super(context);
        activity = (Activity) context;
        this.purchaseListener = purchaseListener;
        this.adListener = adListener;
        this.productType = productType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_restore;
    }

    @Override
    public void onCreate() {
        setupViews();
        setupBilling();
        updatePriceText();
    }
    
    @Override
    public void onDismiss() {
        // Null only if setupBilling has not run. Unregistering stops purchase callbacks from
        // reaching a closed sheet.
        if (billingManager != null) {
            billingManager.unregister(activity);
        }
    }
    
    private void setupBilling() {
        // Sets the static restore flag before registering, so it is already in place when the
        // handler below is registered.
        BillingManager.setRestore(true);
        billingManager = BillingManager.instance;
        billingManager.register(activity, new RestoreHandler() {
            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean isNewPurchase) {
                if (purchaseListener != null) {
                    purchaseListener.onSuccess();
                }
                if (productType.equals("photo")) {
                    ControllerModel.setInAppData(true);
                } else if (productType.equals("video")) {
                    ControllerModel.setInAppVideo(true);
                }
                dialog.dismiss();
                return super.handlePurchase(purchase, isNewPurchase);
            }
            @Override
            public void onRestoreStateChanged(boolean state) {

            }

            @Override
            public void onProductResult(@NonNull BillingManager.PurchaseTag purchaseTag, int responseCode, boolean isLive) {

            }
        });
    }
    
    private void updatePriceText() {
        // Uses the stored price string, or the built-in default when none is saved, inside the
        // localized tip. onFailure calls this again to refresh the text.
        String price = Prefs.get("restore_data_price", "$19.99");
        String tip = activity.getString(R.string.view_restore_pay_tip1);
        tip = String.format(tip, price);
        priceText.setText(tip);
    }
    
    private void setupViews() {
        priceText = findViewById(R.id.restore_pay_tip1);
        watchTipText = findViewById(R.id.restore_watch_tip);
        findViewById(R.id.restore_watch).setOnClickListener(this);
        findViewById(R.id.restore_pay).setOnClickListener(this);
        if (productType != null) {
            // A switch on a null String throws, so the null check must come first.
            switch (productType) {
                case "photo":
                    watchTipText.setText(activity.getString(R.string.view_restore_photo));
                    break;
                case "video":
                    watchTipText.setText(activity.getString(R.string.view_restore_video));
                    break;
            }
        }
    }

    private void watchAd() {
        // Shows the ad only when one is loaded for this slot. Otherwise the user gets the no-ad
        // toast and the sheet stays open.
        if (AdmobManager.getInstance(activity).getRewardedAd("rewarded_other") != null) {
            AdmobManager.getInstance(activity).showRewardedAd(activity, "rewarded_other", new AdmobManager.RewardCallback() {
                @Override
                public void onRewardEarned(String type) {
                    if (adListener != null) {
                        adListener.onRewardEarned(type);
                    }
                    dialog.dismiss();
                    Analytics.getInstance().logEvent("ad_recovery_success");
                }

                @Override
                public void onClose() {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }
            });
        }else {
            ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_no_ad));
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.restore_watch) {
            watchAd();
        } else if (vid == R.id.restore_pay) {
            // The product key is the same string as the Prefs key that holds its displayed price.
            billingManager.purchase(activity, "restore_data_price");
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        updatePriceText();
    }
}

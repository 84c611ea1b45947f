/*
 * A subscription paywall with two subscribe buttons and a close button. Each subscribe button
 * starts a purchase for one product id through the shared BillingManager. onCreate registers a
 * RestoreHandler on that manager and onDestroy removes it again. The handler closes the screen
 * when a restore finishes and refreshes the price texts when product details load. Leaving by back
 * or close without a subscription opens FreeThreeDayActivity with the stored source.
 */
package com.solrenia.seach.activity.purchase;

import app.purchase.BillingManager;
import app.purchase.RestoreHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import prefs.Prefs;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b0_2;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.FreeThreeDayActivity;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityPurchaseBinding;
import com.solrenia.seach.model.ControllerModel;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseActivity extends BaseBindingActivity<ActivityPurchaseBinding> implements View.OnClickListener {
  /**
   * Static and set by launch() just before starting the activity, so every instance reads the last
   * value passed to launch(), and the value stays set after the screen closes.
   */
  public static String fromSource;
  public ArrayList<Object> items;
  /**
   * Records which button started the last subscribe call: "_pay_now" or "_free".
   */
  public String purchaseTag;
  public BillingManager billingManager;

  public static void launch(Context context, String source) {
    Intent i = new Intent(context, PurchaseActivity.class);
    fromSource = source;
    context.startActivity(i);
  }

  /**
   * Leaving without a subscription first opens FreeThreeDayActivity with the same source, then
   * super.onBackPressedSupport() runs.
   */
  @Override public void onBackPressedSupport() {
    if (!ControllerModel.checkSubs()) FreeThreeDayActivity.start(this, fromSource);
    super.onBackPressedSupport();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_purchase;
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    // The pay-now button buys the product id restore_data_annual and btnSubannual buys
    // restore_data_free. updatePrices reads the price texts under these same ids.
    if (id == R.id.btn_Pur) {
      billingManager.subscribe(this, "restore_data_annual");
      purchaseTag = "_pay_now";
      Analytics.getInstance().logEvent("subscribe_now_click");
    } else if (id == R.id.btnSubannual) {
      billingManager.subscribe(this, "restore_data_free");
      purchaseTag = "_free";
      Analytics.getInstance().logEvent("free_subscription_click");
    } else if (id == R.id.btnClose) {
      // Close finishes this screen first, then opens the same free-trial screen as onBackPressedSupport() when there
      // is no subscription.
      finish();
      if (!ControllerModel.checkSubs()) FreeThreeDayActivity.start(this, fromSource);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    billingManager = BillingManager.getInstance();
    // Registered with this activity as the key, which is the same key onDestroy passes to
    // unregister.
    billingManager.register(this, new RestoreHandler() {
      @Override public void onRestoreFinished(boolean isRestore) {
        // Finishes on every restore result, whether or not isRestore is true.
        PurchaseActivity.this.finish();
      }

      @Override
      public void onProductResult(@NonNull BillingManager.PurchaseTag tag, int responseCode, boolean isRestore) {
        HashMap map = new HashMap();
        map.put("responseCode", "" + responseCode);
        map.put("tag", "" + tag);
      }

      @Override public boolean handlePurchase(@NonNull Purchase purchase, boolean isRestore) {
        return super.handlePurchase(purchase, isRestore);
      }

      @Override
      public void onSkuDetailsLoaded(@NonNull String tag, @NonNull List<b0_2> products,
                                   boolean isMonth) {
        super.onSkuDetailsLoaded(tag, products, isMonth);
        PurchaseActivity.this.updatePrices();
      }
    });
    // Called here so the texts show stored or fallback prices at once. onSkuDetailsLoaded calls it
    // again once product details arrive.
    updatePrices();
    binding.btnPur.setOnClickListener(this);
    binding.btnSubannual.setOnClickListener(this);
    binding.btnClose.setOnClickListener(this);
  }

  public final void updatePrices() {
    // The Prefs keys are the product ids. With nothing stored under restore_data_free, tvFreeTip
    // shows the yearly hint formatted with "$59.99".
    String yearPrice = Prefs.getString("restore_data_free", "$59.99");
    String trialPrice = Prefs.getString("restore_data_annual", "$59.99");
    String yearHint = getString(R.string._1_s_billed_yearly);
    String trialHint = getString(R.string.billed_yearly_cannel_any_time);
    binding.tvFreeTip.setText(String.format(yearHint, yearPrice));
    binding.tvPayTip.setText(String.format(trialHint, trialPrice));
  }

  @Override public void onDestroy() {
    // The null check covers a destroy before onCreate assigned the manager.
    if (billingManager != null) billingManager.unregister(this);
    super.onDestroy();
  }
}

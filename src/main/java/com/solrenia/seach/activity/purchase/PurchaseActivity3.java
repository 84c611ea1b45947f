/*
 * A single-product paywall for the product id "3_free_weekly_pay", opened with a source in the
 * "is_from" extra. Without a subscription, both the close button and the back key show a
 * FreeSubDialog. Confirming that dialog starts the same subscription, and cancelling it leaves
 * through the inherited back handling. With a subscription, back proceeds normally. onCreate
 * registers billing callbacks and onDestroy removes them. A finished restore closes the screen,
 * and loaded product details refresh the price text.
 */
package com.solrenia.seach.activity.purchase;

import app.purchase.BillingManager;
import app.purchase.RestoreHandler;

import android.app.Dialog;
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
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityPurchase3Binding;
import com.solrenia.seach.dialog.action.FreeSubDialog;
import com.solrenia.seach.model.ControllerModel;

import callback.DialogCallback;

import analytics.Analytics;

import java.util.List;

public class PurchaseActivity3 extends BaseBindingActivity<ActivityPurchase3Binding> implements View.OnClickListener {
  public static final String EXTRA_IS_FROM = "is_from";
  public BillingManager billingManager;
  /**
   * Read from EXTRA_IS_FROM in onCreate; it is null when the activity was started without the
   * extra.
   */
  public String fromSource;

  public static void launch(Context context, String source) {
    Intent i = new Intent(context, PurchaseActivity3.class);
    i.putExtra(EXTRA_IS_FROM, source);
    context.startActivity(i);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_purchase3;
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_sub) {
      // Uses the same product id whose price updatePrice shows.
      billingManager.subscribe(this, "3_free_weekly_pay");
      Analytics.getInstance().logEvent("subscribe_now_click");
    } else if (id == R.id.btn_close) {
      // This check is repeated in onBackPressedSupport(), so close and back behave the same in
      // both cases.
      if (!ControllerModel.checkSubs()) {
        showSubscribeDialog();
        return;
      }
      onBackPressedSupport();
    }
  }

  /**
   * Each call builds and shows a new dialog. Pressing back again while the dialog is up would open
   * another one.
   */
  public final void showSubscribeDialog() {
    FreeSubDialog dialog = new FreeSubDialog(this);
    // The listener is assigned before show(), so both callbacks are in place when the dialog
    // appears.
    dialog.listener = new DialogCallback() {
      @Override public void onCancel(Dialog d) {
        // Calls the inherited onBackPressedSupport() directly, skipping this class's override, so cancelling leaves
        // the screen instead of reopening the dialog.
        PurchaseActivity3.super.onBackPressedSupport();
      }

      @Override public void onConfirm(Dialog d) {
        // Confirming starts the subscription with this activity as the context. The screen stays
        // open until a restore finishes or the user leaves.
        billingManager.subscribe(PurchaseActivity3.this, "3_free_weekly_pay");
        Analytics.getInstance().logEvent("sub2_free_click");
      }
    };
    dialog.cancelable = false;
    dialog.show();
  }

  @Override public void onBackPressedSupport() {
    // Without a subscription onBackPressedSupport() shows the subscription dialog and returns, so only subscribed
    // users reach super.onBackPressedSupport().
    if (!ControllerModel.checkSubs()) {
      showSubscribeDialog();
      return;
    }
    super.onBackPressedSupport();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.fromSource = getIntent().getStringExtra(EXTRA_IS_FROM);
    billingManager = BillingManager.getInstance();
    // Registered with this activity as the key, which matches the unregister call in onDestroy.
    billingManager.register(this, new RestoreHandler() {
      @Override public boolean handlePurchase(@NonNull Purchase purchase, boolean isRestore) {
        return super.handlePurchase(purchase, isRestore);
      }

      @Override public void onRestoreFinished(boolean isRestore) {
        // Closes the screen on any restore result, whether or not isRestore is true.
        PurchaseActivity3.this.finish();
      }

      @Override
      public void onProductResult(@NonNull BillingManager.PurchaseTag tag, int responseCode, boolean isRestore) {
      }

      @Override
      public void onSkuDetailsLoaded(@NonNull String tag, @NonNull List<b0_2> products, boolean isMonth) {
        super.onSkuDetailsLoaded(tag, products, isMonth);
        // Refreshes the price text once product details load, so it replaces the fallback shown in
        // onCreate.
        PurchaseActivity3.this.updatePrice();
      }
    });
    updatePrice();
    binding.btnSub.setOnClickListener(this);
    binding.btnClose.setOnClickListener(this);
  }

  public final void updatePrice() {
    // The Prefs key is the product id. Until a price is stored there, tvPeriodTip shows
    // vip_period_tip formatted with "$13.99".
    String sub = Prefs.getString("3_free_weekly_pay", "$13.99");
    String hint = getString(R.string.vip_period_tip);
    binding.tvPeriodTip.setText(String.format(hint, sub));
  }

  @Override public void onDestroy() {
    // Skips the unregister call when onCreate never assigned the manager.
    if (billingManager != null) billingManager.unregister(this);
    super.onDestroy();
  }
}

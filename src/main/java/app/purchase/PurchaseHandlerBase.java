/*
 * Provides overridable hooks for restore progress, purchase results, product details and retries,
 * each a no-op so subclasses override only what they need. handlePurchase defaults to true and
 * shouldRetry to false. The public productId field is shared mutable state that subclasses may
 * write.
 */
package app.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.b0_2;

import java.util.List;

/**
 * Base implementation for purchase handlers; every callback does nothing by default.
 */
public class PurchaseHandlerBase {

    /**
     * Starts null; RestoreHandler overwrites it while storing subscription details.
     */
    public String productId = null;
    public PurchaseHandlerBase() {
    }

    public void onRestoreStarted() {
    }

    public void onRestoreStateChanged(boolean state) {
    }


    public void onSkuRestored(@NonNull String sku, boolean result) {
    }

    public void onHistoryRestored(@NonNull List<PurchaseHistoryRecord> records) {
    }

    public void onResult(@NonNull BillingManager.PurchaseTag tag, boolean result) {
    }

    public void onProductResult(@NonNull BillingManager.PurchaseTag tag, int result,boolean isLive ) {
    }

    public boolean handlePurchase(@NonNull Purchase purchase, boolean isLive) {
        return true;
    }

    public void onSkuDetailsLoaded(@NonNull String productId, @NonNull List<b0_2> skuDetails, boolean isLive) {
    }

    public boolean shouldRetry(@NonNull String error, @NonNull Purchase purchase, boolean isLive) {
        return false;
    }

    public void onRestoreFinished(boolean added) {
    }
}

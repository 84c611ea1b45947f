/*
 * Callback contract: a start hook plus a handler receiving updated purchase lists.
 */
package app.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingCallback {


    void onStart();

    void onPurchasesUpdated(@NonNull List<Purchase> purchases);

}

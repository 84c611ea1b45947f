// Stand-in for Play Billing's BillingClient, answering unpaid: the user owns no purchase, no product
// details come back and every purchase flow ends with USER_CANCELED and no purchase. Only a test may
// make the user own something, by adding to OWNED_SUBS / OWNED_INAPP. Results arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;
    public static final String SUBS = "subs", INAPP = "inapp";
    public static final List<Purchase> OWNED_SUBS = new ArrayList<>(), OWNED_INAPP = new ArrayList<>();

    public interface PurchasesListener {
        void onPurchasesUpdated(int code, List<Purchase> purchases);
    }

    public interface ProductsListener {
        void onProductDetails(int code, List<b0_2> details);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesListener listener;
    private boolean ready;

    public BillingClient(Context context, PurchasesListener listener) {
        this.listener = listener;
    }

    public boolean isReady() { return ready; }

    public void startConnection(Runnable onReady) {
        ready = true;
        main.post(onReady);
    }

    public void queryProductDetails(List<String> productIds, String type, ProductsListener l) {
        main.post(() -> l.onProductDetails(OK, new ArrayList<>()));
    }

    public void queryPurchases(String type, PurchasesListener l) {
        List<Purchase> owned = new ArrayList<>(SUBS.equals(type) ? OWNED_SUBS : OWNED_INAPP);
        main.post(() -> l.onPurchasesUpdated(OK, owned));
    }

    public void launchBillingFlow(Activity activity, String productId, String type) {
        main.post(() -> listener.onPurchasesUpdated(USER_CANCELED, new ArrayList<>()));
    }

    public int acknowledgePurchase(String token) {
        List<Purchase> all = new ArrayList<>(OWNED_SUBS);
        all.addAll(OWNED_INAPP);
        for (Purchase p : all) {
            if (p.i().equals(token)) {
                p.acknowledged = true;
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }
}

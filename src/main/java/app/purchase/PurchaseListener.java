/*
 * Adapts BillingCallback to BillingManager. It captures a manager, a purchase list and an activity
 * at construction, then passes them with each updated list to BillingManager.handlePurchases.
 */
package app.purchase;

import android.app.Activity;

import java.util.List;

public final class PurchaseListener implements BillingCallback {
    public final BillingManager flow;
    public final List purchases;
    public final Activity activity;

    @Override
    public void onStart() {
    }

    /**
     * Uses a raw List parameter, so element types are not checked here.
     */
    @Override
    public final void onPurchasesUpdated(List list) {
        BillingManager.handlePurchases(this.flow, this.purchases, this.activity, list);
    }

    public PurchaseListener(BillingManager manager, List purchases, Activity activity) {
        this.flow = manager;
        this.purchases = purchases;
        this.activity = activity;
    }
}

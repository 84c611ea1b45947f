/*
 * Wraps a single BillingClient for the app, which Provider creates lazily from the application
 * context. A screen registers a PurchaseHandlerBase under its Activity. connect then loads product
 * details for the configured ids and queries owned purchases, and each query result passes through
 * handlePurchases. A launched flow records its activity and tag, and onFlowResult reports to that
 * activity's handler. Client work goes through run, which does nothing until setEnabled(true) and
 * connects first when the client isn't ready.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one billing client: holds a purchase handler per screen, loads product details, restores
 * owned purchases at connect, runs purchase flows and reports their results to the screen's handler.
 */
public class BillingManager {
    public static final int PURCHASED = 1;
    public static BillingManager instance;
    public static final Provider provider = new Provider();
    /**
     * These are static so they can be set before the instance exists. restore is passed to
     * handlers as their boolean argument on flow results.
     */
    private static boolean enabled, restore;
    /**
     * Both start empty, so loadProducts queries empty id lists until setProductIds is called.
     */
    private static String[] subsIds = {}, inAppIds = {};

    private final BillingClient client;
    /**
     * Keyed by Activity, so register replaces a screen's earlier handler. The map holds each
     * activity until unregister removes it.
     */
    private final Map<Activity, PurchaseHandlerBase> handlers = new HashMap<>();
    /**
     * Only one flow is tracked at a time. A second launch before the first result overwrites both
     * fields, and that first result then goes to the second activity's handler.
     */
    private Activity flowActivity;
    private PurchaseTag flowTag;

    public enum PurchaseTag { SUBSCRIBE, PURCHASE, ACKNOWLEDGE }

    public static class Provider {
        public synchronized BillingManager get(Context context) {
            // Holding the application context keeps the singleton from holding on to a screen.
            if (instance == null) instance = new BillingManager(context.getApplicationContext());
            return instance;
        }
    }

    public static BillingManager getInstance() {
        return provider.get(Utils.getApp());
    }

    private BillingManager(Context context) {
        client = new BillingClient(context, this::onFlowResult);
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setProductIds(String[] subs, String[] inApp) {
        subsIds = subs;
        inAppIds = inApp;
    }

    /** Marks the next flows as restores; handlers get this as their boolean argument. */
    public static void setRestore(boolean on) {
        restore = on;
    }

    private void run(Runnable task) {
        if (!enabled) return;
        // When the client isn't ready, the task goes to startConnection instead of running now.
        if (client.isReady()) task.run();
        else client.startConnection(task);
    }

    /** Registers the handler, loads the product details and hands it the purchases the user owns. */
    public void connect(Activity activity, PurchaseHandlerBase handler) {
        register(activity, handler);
        run(() -> {
            loadProducts(BillingClient.SUBS, subsIds);
            loadProducts(BillingClient.INAPP, inAppIds);
            handler.onRestoreStarted();
            // Both queries share this list. The restore state sent after the second query
            // therefore counts purchases found by either query.
            List<Purchase> owned = new ArrayList<>();
            querySubscriptions(activity, new PurchaseListener(this, owned, activity));
            queryInAppPurchases(activity, new PurchaseListener(this, owned, activity));
        });
    }

    public void register(Activity activity, PurchaseHandlerBase handler) {
        handlers.put(activity, handler);
    }

    public void unregister(Activity activity) {
        handlers.remove(activity);
    }

    private void loadProducts(String type, String[] ids) {
        client.queryProductDetails(Arrays.asList(ids), type, (code, details) -> {
            if (details.isEmpty()) return;
            // Loops over a copy, so a handler that registers or unregisters inside the callback
            // doesn't change the map being walked. An empty result reaches no handler.
            for (PurchaseHandlerBase h : new ArrayList<>(handlers.values())) h.onSkuDetailsLoaded(type, details, false);
        });
    }

    /** Owned purchases found by a query: each purchased one goes to the activity's handler and is acknowledged. */
    public static void handlePurchases(BillingManager manager, List owned, Activity activity, List<Purchase> purchases) {
        // When the activity has no handler, purchases are still collected and acknowledged but
        // nobody is told.
        PurchaseHandlerBase handler = manager.handlers.get(activity);
        for (Purchase p : purchases) {
            // Only purchases whose g() equals PURCHASED (1) are counted.
            if (p.g() != PURCHASED) continue;
            owned.add(p);
            if (handler != null) handler.handlePurchase(p, false);
            manager.client.acknowledgePurchase(p.i());
        }
        // Runs once per query result. It passes true when this query, or the other query sharing
        // the list, has found a purchase.
        if (handler != null) handler.onRestoreStateChanged(!owned.isEmpty());
    }

    public void subscribe(Activity activity, String productId) {
        launch(activity, productId, BillingClient.SUBS, PurchaseTag.SUBSCRIBE);
    }

    public void purchase(Activity activity, String productId) {
        launch(activity, productId, BillingClient.INAPP, PurchaseTag.PURCHASE);
    }

    private void launch(Activity activity, String productId, String type, PurchaseTag tag) {
        run(() -> {
            flowActivity = activity;
            flowTag = tag;
            client.launchBillingFlow(activity, productId, type);
        });
    }

    private void onFlowResult(int code, List<Purchase> purchases) {
        PurchaseHandlerBase handler = handlers.get(flowActivity);
        if (handler == null) return;
        boolean added = false;
        // On OK, each purchase whose g() is PURCHASED is handled with the current restore flag and
        // then acknowledged.
        if (code == BillingClient.OK) {
            for (Purchase p : purchases) {
                if (p.g() != PURCHASED) continue;
                handler.handlePurchase(p, restore);
                client.acknowledgePurchase(p.i());
                added = true;
            }
        } else {
            // A non-OK code gives the handler the flow's tag and code instead of any purchases.
            handler.onProductResult(flowTag, code, restore);
        }
        // Runs for every result, including errors. It passes true only when at least one purchase
        // was handled.
        handler.onRestoreFinished(added);
    }

    public void acknowledgePurchase(Activity activity, String token) {
        run(() -> {
            // The handler hears true only when the acknowledge call returns OK.
            boolean ok = client.acknowledgePurchase(token) == BillingClient.OK;
            PurchaseHandlerBase handler = handlers.get(activity);
            if (handler != null) handler.onResult(PurchaseTag.ACKNOWLEDGE, ok);
        });
    }

    public void querySubscriptions(Activity activity, BillingCallback callback) {
        query(BillingClient.SUBS, callback);
    }

    public void queryInAppPurchases(Activity activity, BillingCallback callback) {
        query(BillingClient.INAPP, callback);
    }

    /**
     * Goes through run like the other calls. Each time a result arrives, onStart is called before
     * onPurchasesUpdated gets the list.
     */
    private void query(String type, BillingCallback callback) {
        run(() -> client.queryPurchases(type, (code, list) -> {
            callback.onStart();
            callback.onPurchasesUpdated(list);
        }));
    }
}

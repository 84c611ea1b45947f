/*
 * Reacts to billing results for a fixed set of product strings. handlePurchase sets
 * ControllerModel entitlement flags and logs analytics events, and for two of those products it
 * also reports revenue. onSkuDetailsLoaded copies price, currency and the long price from loaded
 * details into Prefs and ControllerModel. trackRevenue reads those stored values back, so it
 * depends on details having been stored first.
 */
package app.purchase;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b0_2;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.RemoteConfig;

import analytics.Analytics;
import prefs.Prefs;

import java.math.BigDecimal;
import java.util.List;

/**
 * Handles completed purchases and loaded product details.
 */
public class RestoreHandler extends PurchaseHandlerBase {
    public static final String ORDER_ID_KEY = "_orderId";


    @Override
    public void onSkuRestored(@NonNull String sku, boolean result) {

    }

    @Override
    public void onProductResult(@NonNull BillingManager.PurchaseTag purchaseTag, int responseCode, boolean isLive) {
    }

    @Override
    public boolean handlePurchase(@NonNull Purchase purchase, boolean isLive) {
        // Each string from f() is matched on its own, so one purchase can set several flags;
        // strings outside the four cases are ignored.
        for (String SKU : purchase.f()) {
            switch (SKU) {
                case "restore_data_free":
                    ControllerModel.setSubsFree(true);
                    Analytics.getInstance().logEvent("sub_pur_success");
                    break;
                case "3_free_weekly_pay":
                    ControllerModel.setSubsFreeWeek(true);
                    Analytics.getInstance().logEvent("sub_pur_success");
                    break;
                case "restore_data_annual":
                    ControllerModel.setSubsAnnual(true);
                    Analytics.getInstance().logEvent("sub_pur_success");
                    // Only the annual and price products report revenue; the free and weekly cases
                    // log success without it.
                    trackRevenue("restore_data_annual");
                    break;
                case "restore_data_price":
                    // This one-time product sets three content flags at once.
                    ControllerModel.setInAppData(true);
                    ControllerModel.setInAppVideo(true);
                    ControllerModel.setInAppDocuments(true);
                    Analytics.getInstance().logEvent("inapp_pur_success");
                    trackRevenue("restore_data_price");
                    break;
            }
        }
        // Returns true whatever matched, including when nothing did.
        return true;
    }


    @Override
    public boolean shouldRetry(@NonNull String error, @NonNull Purchase purchase, boolean isLive) {
        return false;
    }


    @Override
    public void onSkuDetailsLoaded(@NonNull String productId, @NonNull List<b0_2> skuDetails, boolean isLive) {
        // Each element takes the first branch that applies: a non-null c() result wins, otherwise
        // a non-empty list in field l; elements with neither are skipped.
        for (int i = 0; i < skuDetails.size(); i++) {
            b0_2.a_2 oneTimePurchaseOfferDetails = skuDetails.get(i).c();
            List<b0_2.e_2> subscriptionOfferDetails = skuDetails.get(i).l;
            String detailsProductId = skuDetails.get(i).c;
            if (oneTimePurchaseOfferDetails != null) {
                Prefs.savePrice(detailsProductId, oneTimePurchaseOfferDetails.a);
                ControllerModel.setProductCurrency(detailsProductId, oneTimePurchaseOfferDetails.c);
                ControllerModel.setProductPriceLong(detailsProductId, oneTimePurchaseOfferDetails.b);
            } else if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {
                // Also writes the inherited productId field, so after the loop it holds the id of
                // the last element that reached this branch.
                productId = skuDetails.get(i).c;
                for (b0_2.e_2 offerDetails : subscriptionOfferDetails) {
                    List<b0_2.b_2> pricingPhases = offerDetails.d.a();
                    // Offers without phases are skipped so that get(0) is never called on an empty
                    // list.
                    if (pricingPhases.size() == 0) {
                        continue;
                    }
                    // Every offer with a phase overwrites the same keys, so the first phase of the
                    // last such offer is what stays stored.
                    b0_2.b_2 firstPricingPhase = pricingPhases.get(0);
                    if (firstPricingPhase != null) {
                        Prefs.savePrice(productId, firstPricingPhase.a);
                        ControllerModel.setProductCurrency(productId, firstPricingPhase.c);
                        ControllerModel.setProductPriceLong(productId, firstPricingPhase.b);
                    }
                }
            }
        }

        // Runs after the loop even when the list is empty; the currency is whatever is stored for
        // the weekly product at that point.
        String weeklyProductId = "3_free_weekly_pay";
        String currencyCode = ControllerModel.getProductCurrency(weeklyProductId);
        RemoteConfig.getInstance().fetchExchangeRate(currencyCode);
    }

    /**
     * Reads back the stored currency, long price and exchange rate, converts the price and logs
     * revenue. Example: priceLong 4990000 becomes 4.99, and with a rate of 1.1 the logged value is
     * about 4.536.
     */
    public final void trackRevenue(String productId) {

        String currencyCode = ControllerModel.getProductCurrency(productId);
        long priceLong = ControllerModel.getProductPriceLong(productId);
        double exchangeRate = ControllerModel.getExchangeRate(currencyCode);

        // The division by 1,000,000 happens in double arithmetic before wrapping, so the
        // BigDecimal holds that double's value.
        BigDecimal priceInMicros = new BigDecimal( priceLong / 1000000.0);
        double price = priceInMicros.doubleValue();

        // Convert the price using the exchange rate
        double priceEuros = price / exchangeRate;

        // The bundle records the product, its currency, the converted value and the rate used for
        // it.
        Bundle params = new Bundle();
        params.putString("sku", productId);
        params.putString("currency", currencyCode);
        params.putDouble("value", priceEuros);
        params.putDouble("exchange_rate", exchangeRate);

        // The same bundle is logged under five event names, one after another.
        Analytics.getInstance().logEvent("ltv_revenue",params);
        Analytics.getInstance().logEvent("ltv_revenue002",params);
        Analytics.getInstance().logEvent("ltv_revenue003",params);
        Analytics.getInstance().logEvent("ltv_revenue004",params);
        Analytics.getInstance().logEvent("ltv_revenue005",params);

    }


    /**
     * Reports an integer progress count, success or failure.
     */
    public interface Listener {
        void onProgress(int count);

        void onSuccess();

        void onFailure();
    }
}

/*
 * Most state lives in the private SharedPreferences file "controller", looked up through the
 * application on every call, and writes go out asynchronously with apply. Boolean flags default to
 * false. The media-size total sits in a static field that callers grow with addMediaSize and
 * persist with saveMediaSize, so getMediaSize lags until the next save. The stop flag and the
 * ad-shield list live only in memory. A user counts as subscribed when any one of the three
 * subscription flags is set.
 */
package com.solrenia.seach.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.solrenia.seach.activity.purchase.PurchaseActivity3;

import java.io.File;
import java.util.List;

/** App-wide state: purchase flags written by the billing code, scan totals, settings; kept in preferences. */
public class ControllerModel {
    /**
     * Computed once at class load as the RestoreData folder under the external storage root.
     */
    public static String recoverPath = new File(Environment.getExternalStorageDirectory(), "RestoreData").getPath();
    public static long mediaSize;
    /**
     * volatile so that a change made on one thread is seen by a loop on another; it is never
     * stored in preferences.
     */
    private static volatile boolean stop;
    /**
     * An eager singleton; only the instance methods (icon URL, apk name, ad-shield list) need it.
     */
    private static final ControllerModel INSTANCE = new ControllerModel();
    private List<AdsShieldCountry.Data> adsShieldBean;

    public static ControllerModel getInstance() { return INSTANCE; }

    /**
     * Utils.getApp() must already be initialized before any getter or setter here runs.
     */
    private static SharedPreferences sp() { return Utils.getApp().getSharedPreferences("controller", Context.MODE_PRIVATE); }

    private static boolean flag(String key) { return sp().getBoolean(key, false); }

    private static void flag(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }

    /**
     * For example, annual false and free-week true still gives true.
     */
    public static boolean checkSubs() { return isSubsFree() || isSubsAnnual() || isSubsFreeWeek(); }

    /** True when subscribed; otherwise opens the paywall and answers false. */
    public static boolean checkSubsAndOpen(Activity activity) {
        if (checkSubs()) return true;
        // "checkSubs" is passed to the paywall as the tag of where it was opened from.
        PurchaseActivity3.launch(activity, "checkSubs");
        return false;
    }

    public static boolean isSubsFree() { return flag("subs_free"); }
    public static void setSubsFree(boolean v) { flag("subs_free", v); }
    public static boolean isSubsAnnual() { return flag("subs_annual"); }
    public static void setSubsAnnual(boolean v) { flag("subs_annual", v); }
    public static boolean isSubsFreeWeek() { return flag("subs_free_week"); }
    public static void setSubsFreeWeek(boolean v) { flag("subs_free_week", v); }
    public static boolean isInAppData() { return flag("in_app_data"); }
    public static void setInAppData(boolean v) { flag("in_app_data", v); }
    public static boolean isInAppVideo() { return flag("in_app_video"); }
    public static void setInAppVideo(boolean v) { flag("in_app_video", v); }
    /**
     * in_app_documents is only written here; no reader for it appears in this class.
     */
    public static void setInAppDocuments(boolean v) { flag("in_app_documents", v); }
    public static boolean isRating() { return flag("rating"); }
    public static void setRating(boolean v) { flag("rating", v); }
    public static boolean isTest() { return flag("test"); }
    public static void setTest(boolean v) { flag("test", v); }
    public static boolean isReviewTime() { return flag("review_time"); }
    public static boolean isStop() { return stop; }
    public static void setStop(boolean v) { stop = v; }

    /**
     * Keys are per product, so "currency_" plus the product id; an unknown product reads as USD.
     */
    public static String getProductCurrency(String productId) { return sp().getString("currency_" + productId, "USD"); }
    public static void setProductCurrency(String productId, String currency) { sp().edit().putString("currency_" + productId, currency).apply(); }
    public static long getProductPriceLong(String productId) { return sp().getLong("price_" + productId, 0L); }
    /**
     * The price is kept as a long in micros, as the parameter name says; for example, 4.99 would
     * be 4,990,000. An unknown product reads as 0.
     */
    public static void setProductPriceLong(String productId, long micros) { sp().edit().putLong("price_" + productId, micros).apply(); }
    /**
     * SharedPreferences has no double type, so the rate is stored as its raw long bits and
     * converted back. An absent key decodes the bits of 1.0, which gives a rate of 1.0.
     */
    public static double getExchangeRate(String currency) { return Double.longBitsToDouble(sp().getLong("rate_" + currency, Double.doubleToLongBits(1.0))); }
    public static void setExchangeRate(String currency, double rate) { sp().edit().putLong("rate_" + currency, Double.doubleToLongBits(rate)).apply(); }
    public static long getFreeSubWeekTime() { return sp().getLong("free_sub_week_time", 0L); }
    public static void setFreeSubWeekTime(long time) { sp().edit().putLong("free_sub_week_time", time).apply(); }

    /** The size saved by the last saveMediaSize(). */
    public static long getMediaSize() { return sp().getLong("media_size", 0L); }
    /** Adds a found file's size to the running total. */
    public static void addMediaSize(long size) { mediaSize += size; }
    /**
     * Persists the current in-memory total. The static field is not reset here, so it keeps
     * growing until something sets it back.
     */
    public static void saveMediaSize() { sp().edit().putLong("media_size", mediaSize).apply(); }

    /** Opens the store's subscription management for the product. */
    public static void unsubscribe(Context context, String productId) {
        // The sku and package query parameters point the store page at this product of this app.
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stored in the same shared preferences, although these setters are instance methods.
     */
    public void setIconUrl(String url) { sp().edit().putString("icon_url", url).apply(); }
    public void setApkName(String name) { sp().edit().putString("apk_name", name).apply(); }
    public List<AdsShieldCountry.Data> getAdsShieldBean() { return adsShieldBean; }
    public void setAdsShieldBean(List<AdsShieldCountry.Data> data) { adsShieldBean = data; }
}

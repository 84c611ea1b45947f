/*
 * Defines fixed lowercase snake_case event keys: entries prefixed main_, purchase and reward
 * success keys, click keys and two standalone keys. The class has no methods or state; callers
 * read these fields so that each key is spelled in one place.
 */
package com.solrenia.seach.util;

public class AnalyticsEvents {
    public static final String mainPhotoRestore = "main_photo_restore";
    public static final String mainVideoRestore = "main_video_restore";
    public static final String mainRecycleBin = "main_recycle_bin";
    public static final String mainSdScan = "main_sd_scan";
    public static final String mainManualRestore = "main_manual_restore";
    public static final String mainRefund = "main_refund";
    public static final String mainAppRedirect = "main_app_redirect";
    public static final String mainReview = "main_review";
    public static final String mainGame = "main_game";
    public static final String mainPrivate = "main_private";
    public static final String recentFiles = "recent_files";
    /**
     * The value runs photoduplicates together while the field name splits the words. Code must use
     * the value text as it stands.
     */
    public static final String mainPhotoDuplicates = "main_photoduplicates";
    public static final String mainClick = "main_click";


    /**
     * Keys for purchase and reward outcomes rather than screen entries.
     */
    public static final String subPurSuccess = "sub_pur_success";
    public static final String inappPurSuccess = "inapp_pur_success";
    public static final String subInappPurSuccess = "sub_inapp_pur_success";
    public static final String adRecoverySuccess = "ad_recovery_success";

    /**
     * Keys for button clicks; their values mirror the field names in snake_case.
     */
    public static final String freeSubscriptionClick="free_subscription_click";
    public static final String subscribeNowClick="subscribe_now_click";

    public static final String sub1FreeClick="sub1_free_click";
    public static final String sub2FreeClick="sub2_free_click";
    public static final String inAppPurchaseClick="in_app_purchase_click";
    /**
     * These two keys stand outside the main_, purchase and click groups.
     */
    public static final String installReferrer="install_referrer";

    public static final String screenReceiver="screen_receiver";
}

/*
 * Loads, caches and shows AdMob app-open, interstitial, rewarded and native ads for named
 * placements described by a PlacementConfig. A placement name maps to a list of ad units, and
 * selectUnit picks a unit from it. That unit's ID, cut to the segment after the last slash, keys
 * one of the per-format HashMaps. Show methods read those maps, attach full-screen and paid-event
 * callbacks, and on a show or a failed show clear the entry and start a reload. Load callbacks
 * fill the maps and stamp per-format load times used for expiry. initialize must run first,
 * because isAdBlocked refuses every load until it has run.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.whale.ad.view.AppNativeAdView;

import listener.AdLoadListener;
import listener.AdPolicy;
import listener.FullScreenCallback;
import listener.PaidEventListener;
import listener.UserRewardListener;

import app.adconfig.AdPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AdmobManager {
    // ================================================
    // 🔧 常量配置
    // ================================================
    public static final String TAG = "AdmobManager";
    public static final int MAX_RETRY_COUNT = 5;
    public static final int MAX_FAILURE_LIMIT = 6;
    /**
     * Compared in isAdBlocked against dailyClickCount; once five clicks are counted in the current
     * window, every load is refused.
     */
    public static final int MAX_CLICK_LIMIT = 5;
    public static String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    public static final int PRIORITY_TWO = 2;
    public static final int PRIORITY_THREE = 3;
    public static final int PRIORITY_FOUR = 4;

    // ================================================
    // 📦 成员变量
    // ================================================
    public final Context appContext;
    /**
     * Persists the click count and the start time of the click window, and supplies the stored
     * placement config.
     */
    public final AdPreferences storage;

    /**
     * Each format map is keyed by the short unit ID from getUnitKey. A null value, whether stored
     * explicitly or simply absent, means no ad is ready, and the load methods start a request only
     * when the entry is null.
     */
    public final HashMap<String, AppOpenAd> openAdMap = new HashMap<>();
    public final HashMap<String, InterstitialAd> interstitialAdMap = new HashMap<>();
    public final HashMap<String, RewardedAd> rewardedAdMap = new HashMap<>();
    public final HashMap<String, NativeAd> nativeAdMap = new HashMap<>();
    public final HashMap<String, RewardedInterstitialAd> rewardedInterstitialAdMap = new HashMap<>();

    /**
     * Built only in initialize. Native, rewarded and open loads pass it to the SDK, so it is null
     * until initialize runs, though isAdBlocked also stops those loads before then.
     */
    public AdRequest adRequest;

    /**
     * Each stamp is shared by every unit of its format, so a fresh load on one unit delays expiry
     * for all units of that format. Starting at zero makes the first check in loadAdUnits treat
     * the cache as expired.
     */
    public long openLoadTime = 0;
    public long insertLoadTime = 0;
    public long rewardedInterstitialLoadTime = 0;
    public long nativeLoadTime = 0;
    public long rewardLoadTime = 0;

    public boolean paused = false;
    public boolean initialized = false;

    /**
     * Filled lazily by getConfig and then kept, so a config saved to preferences later is not seen
     * once this is set.
     */
    public PlacementConfig config;

    // ================================================
    // 🌐 初始化
    // ================================================

    public static AdmobManager instance;
    /**
     * 5 * 1000 * 1000 is 5,000,000 ms, about 83 minutes. preloadAds replaces it with the config's
     * cache time, and loadAdUnits compares that value directly against millisecond differences.
     */
    public long cacheExpireMillis = 5 * 1000 * 1000;


    /**
     * The first caller's context fixes the application context; ctx on later calls is ignored.
     */
    public static AdmobManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new AdmobManager(ctx);
        }
        return instance;
    }

    /**
     * Only restores and resets click state. It does not initialize the SDK, so initialize must
     * still be called before any ad can load.
     */
    public AdmobManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.storage = AdPreferences.getInstance(context);

        this.dailyClickCount = storage.getClickCount();
        long lastSaved = storage.getClickTime();
        long now = System.currentTimeMillis();

        // A saved time of 0 means no window has started, so only the start is written and the
        // restored count is kept. Otherwise a gap of over 12 hours starts a new window: saved at
        // 08:00 and now 21:00 is 13 hours, so the start becomes now and the count drops to zero.
        if (lastSaved == 0) {
            storage.setClickTime(now);
        } else if (now - lastSaved > TimeUnit.HOURS.toMillis(12)) {
            storage.setClickTime(System.currentTimeMillis());
            dailyClickCount = 0;
            storage.setClickCount(dailyClickCount);
        }
        // Subclasses can override this hook; it runs here and again at the end of initialize, so
        // an override must tolerate being called twice.
        onInitialized();
    }

    /**
     * Errors from MobileAds.initialize are only printed; the request is still built and the flag
     * still set, so loads proceed anyway.
     */
    public void initialize() {
        try {
            MobileAds.initialize(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adRequest = new AdRequest.Builder().build();
        onInitialized();
        // Set last, so isAdBlocked keeps refusing loads until adRequest exists.
        initialized = true;
    }

    // 空实现，构造和初始化时调用
    public void onInitialized() {
    }

    /**
     * Returns without loading when no config is stored. Each name starts at priority 1, and a
     * failed native or interstitial load walks up to higher priorities from there.
     */
    public void preloadAds(String... names) {
        PlacementConfig config = getConfig();
        if (config == null) return;

        // Refreshed on every call, so the expiry window follows the stored config once one exists.
        cacheExpireMillis = config.getCacheTime();

        for (String name : names) {
            preloadAd(name, 1);
        }
    }


    // ================================================
    // ⭐ 显示各类广告
    // ================================================

    public boolean showOpenAd(Activity activity, String name, AdClosedCallback cb) {
        // Returns false when the placement has no unit or no cached ad, and in the second case
        // starts a load so a later call can succeed. True only means show was requested, not that
        // the ad appeared. isAdBlocked is not consulted here.
        PlacementConfig.AdUnit unit = selectUnit(name);
        if (unit == null) {
            return false;
        }

        String id = getUnitKey(unit);
        AppOpenAd ad = openAdMap.get(id);
        if (ad == null) {
            preloadAd(name, 1);
            LogUtils.eTag(TAG, "Open ad is null: " + name);
            return false;
        }

        ad.setOnPaidEventListener(new PaidEventListener(AdTypes.OPEN_AD));
        ad.setFullScreenContentCallback(new FullScreenCallback(AdTypes.OPEN_AD) {
            @Override
            public void handleDismiss() {
                if (cb != null) cb.onAdClosed();
            }

            @Override
            public void handleShowFailed(@NonNull AdError e) {
                openAdMap.remove(id);
                preloadAd(name, 1);
                if (cb != null) cb.onAdClosed();
            }

            @Override
            public void handleShown() {
                // Stores null instead of removing; both read the same for the null checks in
                // isOpenAdReady and loadOpenAd.
                openAdMap.put(id, null);
                preloadAd(name, 1);
            }
        });
        ad.show(activity);
        return true;
    }

    /**
     * Same as the callback variant, with no close callback.
     */
    public void showInterstitialAd(Activity activity, LoadedInterstitial interstitial) {
        showInterstitialAdWithCallback(activity, interstitial, null);
    }

    /**
     * Returns silently when interstitial is missing its ad or placement. cb fires on dismiss, not
     * on load, and receives the ad that was just shown.
     */
    public void showInterstitialAdWithCallback(Activity activity, LoadedInterstitial interstitial, @Nullable InterstitialClosedCallback cb) {
        if (interstitial == null || !interstitial.isReady()) return;
        InterstitialAd ad = interstitial.getAd();
        String name = interstitial.getPlacement();
        // Derived from the ad's own unit ID the same way getUnitKey derives the cache key, so it
        // points at the entry this ad came from.
        String id = toSimpleAdId(ad.getAdUnitId());
        ad.setFullScreenContentCallback(new FullScreenCallback(AdTypes.INTERSTITIAL) {
            @Override
            public void handleClick() {
                // Clicks count toward the limit in isAdBlocked; each increment is written to
                // storage at once so the count survives restarts.
                dailyClickCount++;
                storage.setClickCount(dailyClickCount);
            }

            @Override
            public void handleDismiss() {
                if (cb != null) cb.onAdClosed(ad);
            }

            @Override
            public void handleShowFailed(@NonNull com.google.android.gms.ads.AdError e) {
                interstitialAdMap.remove(id);
                preloadAd(name, 1);
                // A failed show still calls cb, so callers waiting for dismissal can continue.
                if (cb != null) cb.onAdClosed(ad);
            }

            @Override
            public void handleShown() {
                // Removed as soon as it shows, so later getInterstitialAd calls do not return this
                // ad again.
                interstitialAdMap.remove(id);
                preloadAd(name, 1);
            }
        });
        ad.setOnPaidEventListener(new PaidEventListener(AdTypes.INTERSTITIAL));
        ad.show(activity);
    }

    @Nullable
    public LoadedInterstitial getInterstitialAd(String name) {
        // Returns null when blocked, unmapped or not cached. A miss calls preloadAds, which,
        // unlike preloadAd, also refreshes cacheExpireMillis from the config.
        PlacementConfig.AdUnit unit = selectUnit(name);
        if (isAdBlocked() || unit == null) return null;
        String id = getUnitKey(unit);
        InterstitialAd ad = interstitialAdMap.get(id);
        if (ad == null) {
            preloadAds(name);
            return null;
        }
        return new LoadedInterstitial(ad, name);
    }


    /**
     * Unlike interstitials, a cached native ad stays in nativeAdMap after binding. Repeated calls
     * bind the same ad until expiry in loadAdUnits nulls the entry.
     */
    public void showNativeAd(String name, AppNativeAdView adView) {
        if (isAdBlocked()) return;

        PlacementConfig.AdUnit unit = selectUnit(name);
        if (unit == null) return;
        String id = getUnitKey(unit);

        NativeAd ad = nativeAdMap.get(id);
        if (ad != null) {
            bindNativeAd(adView, ad);
        } else {
            // With nothing cached, the view is bound once the load completes.
            preloadAdWithCallback(name, 1, loadedAd -> bindNativeAd(adView, loadedAd));
        }
    }

    /**
     * Returns silently when the placement or its cached ad is missing; getRewardedAd has already
     * started a load in that case. onClose fires on dismissal or a failed show, while
     * onRewardEarned fires separately when the SDK grants the reward, so a close alone does not
     * mean the reward was earned.
     */
    public void showRewardedAd(Activity activity, String name, RewardCallback cb) {
        var unit = selectUnit(name);
        if (unit == null) return;
        String id = getUnitKey(unit);
        RewardedAd ad = getRewardedAd(name);
        if (ad == null) return;

        ad.setFullScreenContentCallback(new FullScreenCallback(AdTypes.REWARDED) {
            @Override
            public void handleDismiss() {
                if (cb != null) cb.onClose();
            }

            @Override
            public void handleShowFailed(@NonNull AdError e) {
                rewardedAdMap.remove(id);
                preloadAds(name);
                LogUtils.eTag(TAG, "Rewarded failed to show: " + name, e.getMessage());
                if (cb != null) cb.onClose();
            }

            @Override
            public void handleShown() {
                rewardedAdMap.remove(id);
                preloadAds(name);
            }
        });

        ad.setOnPaidEventListener(new PaidEventListener(AdTypes.REWARDED));
        ad.show(activity, new UserRewardListener(AdTypes.REWARDED) {
            @Override
            public void handleReward(@NonNull RewardItem item) {
                if (cb != null) cb.onRewardEarned(name);
                LogUtils.wTag(TAG, "Rewarded on earned: " + name);
            }
        });
    }

    // ================================================
    // 🔄 预加载广告单元（统一入口）
    // ================================================

    public void preloadAd(String name, int startPriority) {
        // Loads without a native callback, so a native ad loaded this way only fills the cache.
        preloadAdWithCallback(name, startPriority, null);
    }

    public void preloadAdWithCallback(
            String name,
            int startPriority,
            @Nullable NativeAdCallback cb
    ) {
        var units = getUnitsForPlacement(name);
        loadAdUnits(name, units, startPriority, cb);
    }

    /**
     * Picks one unit for startPriority and nulls its cache entry when that format's last load is
     * older than cacheExpireMillis. It then dispatches on the unit's style string; unknown styles
     * do nothing.
     */
    public final void loadAdUnits(
            String placement,
            List<PlacementConfig.AdUnit> units,
            int startPriority,
            NativeAdCallback cb
    ) {
        if (units == null || units.isEmpty()) return;
        PlacementConfig.AdUnit unit = selectUnitByPriority(units, startPriority);
        // With priorities [1, 2] and startPriority 3, no unit qualifies, so the first unit
        // (priority 1) comes back; 1 < 3 ends the chain. At startPriority 1 that same fallback is
        // allowed through.
        if (startPriority > 1 && unit.getPriority() < startPriority) return; // no fallback unit left
        String id = getUnitKey(unit);

        // 清除过期广告缓存
        long now = System.currentTimeMillis();
        // Expiry uses the format-wide timestamp. For example, with 3,600,000 ms and the last
        // native load 4,000,000 ms ago, the entry is nulled, so the load below sends a fresh
        // request.
        switch (unit.getStyle()) {
            case "native":
                if (now - nativeLoadTime > cacheExpireMillis) {
                    nativeAdMap.put(id, null);
                }
                break;
            case "reward":
                if (now - rewardLoadTime > cacheExpireMillis) {
                    rewardedAdMap.put(id, null);
                }
                break;
            case "open":
                if (now - openLoadTime > cacheExpireMillis) {
                    openAdMap.put(id, null);
                }
                break;
            case "insert":
                if (now - insertLoadTime > cacheExpireMillis) {
                    interstitialAdMap.put(id, null);
                }
                break;
        }

        switch (unit.getStyle()) {
            case "native":
                loadNativeAd(placement, unit, cb);
                break;
            case "reward":
                loadRewardedAd(placement, unit);
                break;
            case "open":
                loadOpenAd(placement, unit);
                break;
            case "insert":
                loadInterstitialAd(placement, unit);
                break;
        }
    }

    // ================================================
    // 🧠 内部 loadXxxAd 实现
    // ================================================
    public final void loadNativeAd(String placement, PlacementConfig.AdUnit unit, NativeAdCallback cb) {
        String id = getUnitKey(unit);
        // A non-null entry means an ad is cached, so no request is sent; a failed load stores
        // null, which lets the next call try again.
        if (isAdBlocked() || nativeAdMap.get(id) != null) return;
        AdLoader.Builder builder = new AdLoader.Builder(appContext, unit.getId());
        builder.forNativeAd(ad -> {
            nativeAdMap.put(id, ad);
            nativeLoadTime = System.currentTimeMillis();
            if (cb != null) cb.onAdLoaded(ad);
            unit.getPriority();
        }).withAdListener(new AdLoadListener() {
            @Override
            public void handleLoadFailed(@NonNull LoadAdError error) {
                nativeAdMap.put(id, null);
                // On failure, retries with the next priority; loadAdUnits stops when no unit of a
                // higher priority is left.
                preloadAdWithCallback(placement, unit.getPriority() + 1, cb);
                LogUtils.eTag(TAG, "Native failed to load：" + placement + ", adId: " + unit.getId(), error.getMessage());
            }

            @Override
            public void handleClick() {
                dailyClickCount++;
                storage.setClickCount(dailyClickCount);
            }
        });
        AdLoader adLoader = builder.build();
        if (!adLoader.isLoading()) {
            adLoader.loadAd(adRequest);
        }
    }


    /**
     * Static and independent of manager state; each bind makes the view visible and attaches
     * revenue reporting to the ad.
     */
    public static void bindNativeAd(AppNativeAdView adView, NativeAd ad) {
        adView.setNativeAd(ad);
        adView.setVisibility(View.VISIBLE);
        ad.setOnPaidEventListener(new PaidEventListener(AdTypes.NATIVE));
    }

    /**
     * A failed rewarded load removes the entry but tries no higher-priority unit; the next
     * getRewardedAd miss starts again at priority 1.
     */
    public final void loadRewardedAd(String placement, PlacementConfig.AdUnit unit) {
        String id = getUnitKey(unit);
        if (isAdBlocked() || rewardedAdMap.get(id) != null) return;
        RewardedAd.load(appContext, unit.getId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                LogUtils.wTag(TAG, "Rewarded on loaded：" + placement);
                rewardedAdMap.put(id, ad);
                rewardLoadTime = System.currentTimeMillis();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                rewardedAdMap.remove(id);
                LogUtils.eTag(TAG, "Rewarded failed to loaded: " + placement, error.getMessage());
            }
        });
    }


    /**
     * A failed load is only logged; the entry stays null and no fallback unit is tried.
     */
    public final void loadOpenAd(String placement, PlacementConfig.AdUnit unit) {
        String id = getUnitKey(unit);

        if (isAdBlocked() || openAdMap.get(id) != null) return;

        AppOpenAd.AppOpenAdLoadCallback cb = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                openAdMap.put(id, ad);
                openLoadTime = System.currentTimeMillis();
                LogUtils.wTag(TAG, "Open ad on loaded: " + placement + ", mOpenMap: " + openAdMap);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                LogUtils.eTag(TAG, "Open ad failed to load: " + placement, e.getMessage());
            }
        };
        AppOpenAd.load(appContext, unit.getId(), adRequest, cb);
    }

    public final void loadInterstitialAd(String placement, PlacementConfig.AdUnit unit) {
        String id = getUnitKey(unit);

        if (isAdBlocked() || interstitialAdMap.get(id) != null) return;

        // Builds a fresh request instead of reusing adRequest.
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(appContext, unit.getId(), builder.build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAdMap.put(id, ad);
                        insertLoadTime = System.currentTimeMillis();
                        unit.getId();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                        interstitialAdMap.remove(id);
                        // On failure, moves to the next priority, and stops as the native path does.
                        preloadAd(placement, unit.getPriority() + 1);
                        unit.getId();
                        e.getMessage();
                    }
                });
    }

    // ================================================
    // 🎯 辅助工具函数
    // ================================================

    /**
     * 获取广告单元的唯一标识符（Key）
     *
     * @param unit 广告单元配置对象
     * @return 该广告单元的唯一标识符
     */
    public final String getUnitKey(PlacementConfig.AdUnit unit) {
        return toSimpleAdId(unit.getId());
    }


    @Nullable
    public RewardedAd getRewardedAd(String name) {
        PlacementConfig.AdUnit unit = selectUnit(name);
        if (unit == null) {
            return null;
        }
        String adUnitId = getUnitKey(unit);
        RewardedAd ad = rewardedAdMap.get(adUnitId);
        if (ad != null) {
            LogUtils.wTag(TAG, "Get rewardedAd id: " + name);
            return ad;
        }
        preloadAds(name);
        return null;
    }

    /**
     * For "a/b/123", lastIndexOf returns 3, so "123" is returned; a path with no slash comes back
     * unchanged. Units whose IDs end in the same segment share one cache entry.
     */
    public final String toSimpleAdId(String fullPath) {
        int lastSlash = fullPath.lastIndexOf("/");
        return lastSlash != -1 ? fullPath.substring(lastSlash + 1) : fullPath;
    }


// ================================================
// 🔍 内部广告单元筛选逻辑
// ================================================


    public final PlacementConfig.AdUnit selectUnit(String name) {
        // Always starts from priority 1, so show and lookup paths read only that unit's key. An ad
        // loaded for a higher fallback unit is stored under its own key.
        List<PlacementConfig.AdUnit> units = getUnitsForPlacement(name);
        if (units == null || units.isEmpty()) return null;
        return selectUnitByPriority(units, 1);
    }

    /**
     * Returns the first unit in list order whose priority is at least startPriority, not the
     * lowest qualifying priority, so list order matters. When none qualifies it returns the first
     * unit.
     */
    public final PlacementConfig.AdUnit selectUnitByPriority(List<PlacementConfig.AdUnit> units, int startPriority) {
        for (PlacementConfig.AdUnit unit : units) {
            if (unit.getPriority() >= startPriority) {
                return unit;
            }
        }
        return units.get(0);
    }

    /**
     * Matching is exact and case-sensitive. Unknown names give null, which every caller treats as
     * nothing to load or show; a null name throws because a String switch calls hashCode.
     */
    public final List<PlacementConfig.AdUnit> getUnitsForPlacement(String name) {
        PlacementConfig config = getConfig();
        if (config == null) return null;
        switch (name) {
            case "native_other":
                return config.getNativeOther();
            case "native_rep":
                return config.getNativeRep();
            case "insert_other":
                return config.getInsertOther();
            case "insert_back":
                return config.getInsertBack();
            case "insert_view":
                return config.getInsertView();
            case "insert_rep":
                return config.getInsertRep();
            case "rewarded_other":
                return config.getRewardedOther();
            case "rewarded_rep":
                return config.getRewardedRep();
            case "open_splash":
                return config.getOpenSplash();
            default:
                return null;
        }
    }

    /**
     * Returns null while no config is stored and reads preferences again on each call until one
     * appears.
     */
    @Nullable
    public final PlacementConfig getConfig() {
        if (config == null) {
            config = AdPreferences.getInstance(appContext).getAdConfig();
        }
        return config;
    }

    /**
     * Checks only the cache and starts no load, unlike showOpenAd.
     */
    public boolean isOpenAdReady(String name) {
        PlacementConfig.AdUnit unit = selectUnit(name);
        if (unit == null) return false;

        String id = getUnitKey(unit);
        AppOpenAd ad = openAdMap.get(id);
        Objects.toString(ad);
        Objects.toString(openAdMap);
        return ad != null;
    }

    public void setAdPolicy(AdPolicy policy) {
        this.adPolicy = policy;
    }

// ================================================
// 🛡️ 广告策略（展示控制逻辑）
// ================================================

    public AdPolicy adPolicy;

    /**
     * Counts interstitial and native clicks in the current 12-hour window. Only the constructor's
     * window check resets it.
     */
    public int dailyClickCount;

    /**
     * Loads check this, and so do getInterstitialAd and showNativeAd; the open and rewarded show
     * paths do not, so an already cached ad of those formats can still be shown.
     */
    public final boolean isAdBlocked() {
        if (dailyClickCount >= MAX_CLICK_LIMIT) return true;
        if (!initialized) return true;
        if (adPolicy != null && adPolicy.shouldBlock()) return true;

        return false;
    }

// ================================================
// 📎 回调接口
// ================================================

    public interface NativeAdCallback {
        void onAdLoaded(NativeAd ad);
    }

    public interface InterstitialClosedCallback {
        void onAdClosed(InterstitialAd interstitialAd);
    }

    public interface AdClosedCallback {
        void onAdClosed();
    }

    /**
     * onClose covers both dismissal and a failed show; onRewardEarned receives the placement name,
     * not the reward item.
     */
    public interface RewardCallback {
        void onClose();

        void onRewardEarned(String adName);
    }
}

/*
 * Adds up ad revenue reported in micros into a daily total kept in preferences, and logs an
 * analytics event whenever that total crosses a threshold taken from remote config. trackRevenue
 * first resets the total on a new calendar day, then adds the amount and compares the old and new
 * totals against every remote key. initFetchConfig fetches remote config and copies the referrer
 * and ad config strings into AdPreferences. init must run before get, which otherwise throws.
 */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics;
import prefs.Prefs;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;
import app.adconfig.AdPreferences;

import java.math.BigDecimal;
import java.util.Calendar;

public class LtvTracker {
    public interface ConfigCallback {
        void onSuccess();
    }

    /**
     * Preference keys for the start of the current day and its running total in micros.
     */
    public final String KEY_LTV_TIME = "one_day_ltv_time_r6";
    public final String KEY_LTV = "one_day_ltv_r6";

    public static volatile LtvTracker instance;
    public final Context context;
    public final RemoteConfig remoteConfig;

    /**
     * Replaces any existing instance each time it is called.
     */
    public static LtvTracker init(Context context) {
        instance = new LtvTracker(context);
        return instance;
    }

    public static LtvTracker get() {
        if (instance == null) {
            throw new IllegalStateException("no init");
        }
        return instance;
    }

    public LtvTracker(Context context) {
        this.context = context.getApplicationContext();
        remoteConfig = RemoteConfig.getInstance();
        // Sets the fetch interval before any fetch is made.
        remoteConfig.setConfigSettings(new RemoteConfigSettings.RemoteConfigSettingsBuilder()
                .setFetchInterval(3600L).build());
    }

    /**
     * A saved time of 0 falls in 1970, so the first call resets the total. The year test covers
     * rollover: saved on day 365 and now on day 1 gives days = -364, but the higher year still
     * resets. If the clock is behind the saved time, nothing resets.
     */
    public final void resetDailyLtvIfNewDay() {
        try {
            Long timeMillis = Prefs.getLong(KEY_LTV_TIME, 0L);
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(timeMillis);
            int lastSavedDay = calendar.get(Calendar.DAY_OF_YEAR);
            int lastSavedYear = calendar.get(Calendar.YEAR);

            long currentTimeMillis = System.currentTimeMillis();
            calendar.setTimeInMillis(currentTimeMillis);
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            int currentYear = calendar.get(Calendar.YEAR);
            long days = currentDay - lastSavedDay;

            if (currentTimeMillis > timeMillis && (days > 0 || currentYear > lastSavedYear)) {
                Prefs.putLong(KEY_LTV_TIME, currentTimeMillis);
                Prefs.putLong(KEY_LTV, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackRevenue(long microsValue) {
        if (microsValue <= 0)
            return;
        // With no remote keys there are no thresholds, and the revenue is not added to the total
        // at all.
        if (remoteConfig.getAll().keySet().size() == 0)
            return;

        resetDailyLtvIfNewDay();
        long oldLtv = Prefs.getLong(KEY_LTV, 0L);
        long newLtv = oldLtv + microsValue;
        Prefs.putLong(KEY_LTV, newLtv);

        // Turns micros into currency units. For example, old 150,000 gives 0.15; adding 60,000
        // gives 0.21, so a threshold of 0.2 fires once, and a later sale starting from 0.21 does
        // not fire it again.
        double oldLtvValue = new BigDecimal(oldLtv / 1e6).doubleValue();
        double newLtvValue = new BigDecimal(newLtv / 1e6).doubleValue();

        // Every remote key is treated as an event name, with its double value as the threshold.
        for (String event : remoteConfig.getAll().keySet()) {
            double thresholdValue = remoteConfig.getDouble(event);
            if (oldLtvValue < thresholdValue && newLtvValue >= thresholdValue) {
                Bundle bundle = new Bundle();
                bundle.putDouble("value", thresholdValue);
                bundle.putString("currency", "USD");
                Analytics.getInstance().logEvent(event, bundle);
            }
        }
    }

    /**
     * callback fires only when a non-empty referrer_config value is found, so a failed fetch or an
     * empty value never calls it. Keys match regardless of case; the referrer is stored
     * lowercased, while ad_config is stored as received.
     */
    public void initFetchConfig(ConfigCallback callback) {
        remoteConfig.fetch().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) return;
            for (String key : remoteConfig.getAll().keySet()) {
                String lowerKey = key.toLowerCase();
                if (TextUtils.equals(lowerKey, "referrer_config")) {
                    String referrer = remoteConfig.getString(key);
                    if (!referrer.isEmpty()) {
                        AdPreferences.getInstance(context).setReferrerConfig(referrer.toLowerCase());
                        callback.onSuccess();
                    }
                } else if (TextUtils.equals(lowerKey, "ad_config")) {
                    String val = remoteConfig.getString(key);
                    if (!TextUtils.isEmpty(val)) {
                        AdPreferences.getInstance(context).setAdConfig(val);
                    }
                }
            }
        });
    }
}

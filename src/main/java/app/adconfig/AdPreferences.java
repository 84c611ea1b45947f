/*
 * Keeps ad-related values in a private SharedPreferences file: a click count, a click timestamp, a
 * referrer string and a Base64 text that decodes to a JSON placement config. One shared instance
 * comes from getInstance. Each setter writes a single key with apply. getAdConfig falls back to a
 * built-in encoded value when nothing is stored.
 */
package app.adconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import ads.AdConfig;
import ads.PlacementConfig;

import com.blankj.utilcode.util.GsonUtils;

public class AdPreferences {
    /**
     * Both config key constants hold the same string, which is also the name of the preferences
     * file, so reads and writes through either one reach the same entry.
     */
    public static final String AD_CONFIG_CACHE_KEY = "ad_config";
    public static final String AD_CONFIG_KEY = "ad_config";
    public static final String CLICK_COUNT_KEY = "click_count";
    public static final String CLICK_TIME_KEY = "click_time";
    public static final String REFERRER_CONFIG_KEY = "referrer_config";
    public static AdPreferences instance;
    public final Context appContext;
    public SharedPreferences preferences;

    public AdPreferences(Context context) {
        // Keeps the application context rather than the passed one, so the shared instance does
        // not hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.preferences = this.appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /**
     * Creates the shared instance on the first call; later calls ignore their context argument and
     * return the existing object.
     */
    public static AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences(context);
        }
        return instance;
    }

    public int getClickCount() {
        return this.preferences.getInt(CLICK_COUNT_KEY, 0);
    }

    public long getClickTime() {
        return this.preferences.getLong(CLICK_TIME_KEY, 0);
    }

    public String getReferrerConfig() {
        return this.preferences.getString(REFERRER_CONFIG_KEY, "");
    }

    @Nullable
    public PlacementConfig getAdConfig() {
        // A stored value that is missing or empty is replaced by AdConfig.ENCODED_VALUE before
        // decoding.
        String config = this.preferences.getString(AD_CONFIG_KEY, null);
        if (TextUtils.isEmpty(config)) {
            config = AdConfig.ENCODED_VALUE;
        }
        try {
            // Failed decoding or JSON parsing returns null, so callers must handle null.
            return GsonUtils.fromJson(new String(Base64.decode(config, Base64.NO_WRAP)), PlacementConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setClickCount(int count) {
        // apply writes to disk in the background, and the new value is visible to the getters as
        // soon as this returns.
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(CLICK_COUNT_KEY, count);
        edit.apply();
    }

    public void setClickTime(long time) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(CLICK_TIME_KEY, time);
        edit.apply();
    }

    public void setAdConfig(String config) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(AD_CONFIG_KEY, config);
        edit.apply();
    }

    public void setReferrerConfig(String config) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(REFERRER_CONFIG_KEY, config);
        edit.apply();
    }
}

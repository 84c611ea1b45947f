package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's static key/value store: each value is kept as JSON in the "prefs" file and read back as
 * the type of the default passed in.
 */
public class Prefs {

    private static SharedPreferences file() {
        return Utils.getApp().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        String json = file().getString(key, null);
        if (json == null || def == null) return def;
        return (T) GsonUtils.fromJson(json, def.getClass());
    }

    public static <T> void put(String key, T value) {
        file().edit().putString(key, GsonUtils.toJson(value)).apply();
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }

    public static long getLong(String key, long def) {
        return get(key, def);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    // Kept under the product id, where the price texts read it back.
    public static void savePrice(String productId, String price) {
        put(productId, price);
    }
}

/*
 * Builds a JSON object from Build holding the maker and model, the OS release and a fixed OS name.
 */
package util;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's make, model and OS version as JSON.
 */
public class DeviceInfo {

    public static JSONObject get() {
        JSONObject info = new JSONObject();
        try {
            // The maker and model are joined by "; " into one value.
            info.put("deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("os", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}

package util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * View bounds as JSON: x, y, width and height in screen pixels.
 */
public class JsonBounds {

    public static JSONObject createBounds(int x, int y, int width, int height) {
        JSONObject bounds = new JSONObject();
        try {
            bounds.put("x", x);
            bounds.put("y", y);
            bounds.put("width", width);
            bounds.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bounds;
    }

    /** Copies every key of the device info into the target. */
    public static void addDeviceInfo(JSONObject target, JSONObject deviceInfo) {
        try {
            for (Iterator<String> keys = deviceInfo.keys(); keys.hasNext(); ) {
                String key = keys.next();
                target.put(key, deviceInfo.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

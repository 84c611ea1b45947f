/*
 * Sends named events to Firebase Analytics through a lazily made singleton. Every overload ends in
 * logEvent(name, Bundle), which uses the application context.
 */
package analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event logger over Firebase Analytics.
 */
public class Analytics {
    private static Analytics instance;

    /**
     * Synchronized, so two first calls on different threads can't each make an instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(name, params);
    }

    public void logEvent(String name) {
        logEvent(name, new Bundle());
    }

    /**
     * The single value goes under the key "value"; track makes exactly this call.
     */
    public void logEvent(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        logEvent(name, params);
    }

    public void track(String event, String value) {
        logEvent(event, value);
    }
}

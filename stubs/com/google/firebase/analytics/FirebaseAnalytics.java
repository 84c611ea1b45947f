// Stand-in for Firebase Analytics: events are kept in memory (field a) and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzef;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final zzef a = new zzef();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
        a.zzz("app", name, params);
    }
}

package com.solrenia.seach.util;

import android.content.Context;

import prefs.Prefs;

public class ServiceUtils {
    /** Pushes stay off while the user has turned notifications off in the settings. */
    public static boolean isPushSuppressed(Context context) {
        return !Prefs.get("show_notify", true);
    }
}

package com.solrenia.seach.util;

import android.content.Context;

public class ProtectUtils {
    /** Recycle-bin protection can run once the app may read and copy the user's files. */
    public static boolean isEnabled(Context context) {
        return PermissionHelper.hasStoragePermission(context);
    }
}

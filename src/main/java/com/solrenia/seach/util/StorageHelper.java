package com.solrenia.seach.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

public class StorageHelper {
    /** Whether a removable storage volume (an SD card) is mounted. */
    public static boolean hasSdCard(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume v : sm.getStorageVolumes()) {
            if (v.isRemovable() && Environment.MEDIA_MOUNTED.equals(v.getState())) return true;
        }
        return false;
    }
}

/*
 * StorageHelper walks the StorageManager volumes and answers true at the first removable one whose
 * state is MEDIA_MOUNTED.
 */
package com.solrenia.seach.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

public class StorageHelper {
    /** Whether a removable storage volume (an SD card) is mounted. */
    public static boolean hasSdCard(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            // A removable card that is unmounted, or mounted read-only, has a different state
            // string and does not count.
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) return true;
        }
        return false;
    }
}

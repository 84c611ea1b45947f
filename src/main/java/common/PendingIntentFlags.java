package common;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Adds the mutability flag that API 31+ requires on every PendingIntent (immutable from API 23 when
 * not asked to be mutable).
 */
public class PendingIntentFlags {

    public static int compat(int flags, boolean mutable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flags | (mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mutable) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}

// Stand-in for the crash-guard hook MainActivity runs first: it installs nothing, it logs the call.
package security.guard;

import android.content.Context;
import android.util.Log;

public class CrashGuard {
    public static void process(Context context) {
        Log.d("CrashGuard", "process " + context.getClass().getSimpleName());
    }
}

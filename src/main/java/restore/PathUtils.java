/*
 * Resolves the recycle-bin folder .protect under the app's external files directory, creating it
 * on each call, and the files inside it.
 */
package restore;

import android.content.Context;

import java.io.File;

/** Where the recycle bin keeps its protected copies. */
public class PathUtils {
    public static File getRestoreDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), ".protect");
        dir.mkdirs();
        return dir;
    }

    public static File getProtectFile(Context context, String name) {
        return new File(getRestoreDir(context), name);
    }
}

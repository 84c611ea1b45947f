/*
 * Copies a protected file back to its restore path under a name that does not clash, then deletes
 * the protected copy and asks the media scanner to index the result.
 */
package restore;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/** Puts a protected copy back in place (a free name beside restorePath), then drops the copy. */
public class RestoreUtils {
    public static boolean restore(Context context, String protectPath, String restorePath) {
        File source = new File(protectPath);
        if (!source.isFile() || restorePath == null || restorePath.isEmpty()) return false;
        File target = new File(restorePath);
        String name = target.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        // If photo.jpg exists, tries photo(1).jpg, then photo(2).jpg; a name whose only dot is its
        // first character gets no extension split.
        for (int i = 1; target.exists(); i++) {
            target = new File(target.getParentFile(), base + "(" + i + ")" + ext);
        }
        if (!FileUtils.copy(source, target)) return false;
        source.delete();
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        return true;
    }
}

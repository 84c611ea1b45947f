/*
 * ShareUtils builds send intents and wraps each one in a chooser. Files go out as content URIs
 * from the FileProvider under AUTHORITY, with read permission granted to the receiver.
 */
package com.solrenia.seach.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /** The app's FileProvider authority, as RestoreActivity uses it. */
    public static final String AUTHORITY = "com.game.recycle.bin.restore.data.fileProvider";

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser with the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareFile(Activity activity, String path) {
        shareFile(activity, path, URLConnection.guessContentTypeFromName(path));
    }

    public static void shareFile(Activity activity, String path, String mime) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(mime == null ? "*/*" : mime)
                .putExtra(Intent.EXTRA_STREAM, uri(activity, path)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareFiles(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        // FileProvider.getUriForFile throws IllegalArgumentException for a path outside the
        // provider's configured roots, which aborts the whole share.
        for (String path : paths) uris.add(uri(activity, path));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    private static Uri uri(Context context, String path) {
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }
}

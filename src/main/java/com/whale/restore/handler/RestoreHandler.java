/*
 * start walks each watched folder under external storage on one worker thread. Every folder gets a
 * FileObserver, and every photo or video is copied into the files/shadow tree at its absolute
 * path. Observer events are queued on the same worker, so the walk and the event handling run one
 * at a time. Writes and moves in refresh a shadow copy; deletes and moves out turn the shadow into
 * a protect file. stop ends every observer but leaves the worker running.
 */
package com.whale.restore.handler;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;
import com.whale.restore.room.MediaRestoreDatabase;

import app.media.model.MediaFile;
import restore.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File protection: keeps a shadow copy of every photo/video in the watched folders; when one is
 * deleted its copy moves into the recycle bin, a protect_file row is written and the callback told
 * (on the worker thread).
 */
public class RestoreHandler {
    /**
     * onComplete fires once per start, after the first walk; onProtectFileChanged fires once for
     * each deletion that was saved.
     */
    public interface Callback {
        void onProtectFileChanged(MediaFile data);

        void onComplete();
    }

    /**
     * These names are resolved against the external storage root, and their subfolders are reached
     * by recursion.
     */
    private static final String[] WATCHED = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS};
    /**
     * CLOSE_WRITE is used rather than CREATE, so a copy is taken only after the file has been
     * fully written.
     */
    private static final int EVENTS = FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO | FileObserver.DELETE | FileObserver.MOVED_FROM;

    private final Context context;
    /**
     * One thread orders every walk and every event, in the order they were queued.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<FileObserver> observers = new ArrayList<>();
    private Callback callback;
    /**
     * volatile so that isStarted, called from another thread, sees the latest value.
     */
    private volatile boolean started;

    public RestoreHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        worker.execute(() -> {
            File root = Environment.getExternalStorageDirectory();
            for (String name : WATCHED) watch(new File(root, name));
            // The callback is read when the walk ends, so it needs to be set before start.
            if (callback != null) callback.onComplete();
        });
    }

    public void stop() {
        started = false;
        // The worker adds to observers while stop may run on another thread, so both sides lock
        // the list.
        synchronized (observers) {
            for (FileObserver o : observers) o.stopWatching();
            observers.clear();
        }
    }

    private void watch(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder; that folder then gets no
        // observer.
        if (children == null) return;
        FileObserver observer = new FileObserver(dir.getPath(), EVENTS) {
            @Override
            public void onEvent(int event, String path) {
                // path is relative to the watched folder and is null for events on the folder
                // itself. Masking with ALL_EVENTS strips flag bits such as the directory bit
                // 0x40000000, so the equality checks in handleEvent still match.
                if (path != null) worker.execute(() -> handleEvent(event & FileObserver.ALL_EVENTS, new File(dir, path)));
            }
        };
        observer.startWatching();
        synchronized (observers) {
            observers.add(observer);
        }
        // FileObserver does not descend into subfolders, so each subfolder gets its own observer
        // through recursion.
        for (File child : children) {
            if (child.isDirectory()) watch(child);
            else if (mediaType(child) != 0) FileUtils.copy(child, shadowOf(child));
        }
    }

    /** A change in a watched folder: new files get a shadow copy, deleted ones go to the bin. */
    private void handleEvent(int event, File file) {
        if (event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_TO) {
            // A new or moved-in folder is watched, and its whole contents are copied.
            if (file.isDirectory()) watch(file);
            else if (mediaType(file) != 0) FileUtils.copy(file, shadowOf(file));
        } else if (event == FileObserver.DELETE || event == FileObserver.MOVED_FROM) {
            File shadow = shadowOf(file);
            // With no shadow copy (not media, or the copy never made) there is nothing to save.
            if (!shadow.isFile()) return;
            String ext = FileUtils.getFileExtension(file);
            // The protect file is named from the current millis and the original extension, such
            // as 123456789.jpg.
            File protect = PathUtils.getProtectFile(context, System.currentTimeMillis() + "." + ext);
            // renameTo fails across file systems, so it falls back to FileUtils.move; if both
            // fail, the deletion is dropped.
            if (!shadow.renameTo(protect) && !FileUtils.move(shadow, protect)) return;
            MediaFile row = new MediaFile();
            row.setOriginalPath(file.getPath());
            row.setProtectPath(protect.getPath());
            row.setFileName(file.getName());
            // The size comes from the protect file, because the original is already gone.
            row.setFileSize(protect.length());
            // This stores the 1 image / 2 video code from mediaType, not the 0/1 codes of
            // AlbumBean.
            row.setFileType(mediaType(file));
            row.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT)));
            row.setDeleteTime(System.currentTimeMillis());
            // insert returns the new row id, so the row handed to the callback carries it.
            row.setId(MediaRestoreDatabase.getInstance(context).protectFileDao().insert(row));
            if (callback != null) callback.onProtectFileChanged(row);
        }
    }

    private File shadowOf(File file) {
        // The full path is appended, so /storage/emulated/0/DCIM/a.jpg maps to
        // files/shadow/storage/emulated/0/DCIM/a.jpg, and files with the same name in different
        // folders do not collide.
        return new File(new File(context.getFilesDir(), "shadow"), file.getAbsolutePath());
    }

    /** 1 image, 2 video, 0 anything else (not protected). */
    private static int mediaType(File file) {
        // The extension is lowercased before lookup: "PNG" gives image/png and so 1, "mp4" gives
        // video/mp4 and so 2, "txt" gives text/plain and so 0. A missing extension gives a null
        // type and so 0.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT));
        if (mime == null) return 0;
        return mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 2 : 0;
    }
}

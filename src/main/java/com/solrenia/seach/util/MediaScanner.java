/*
 * Runs one media scan at a time through a single shared instance. A scan walks a directory tree on
 * TaskUtils' executor and turns each photo or video file into a ScanBean. Each bean goes to
 * registered listeners as it is found, followed by a progress count, and a final total comes once
 * the walk succeeds. scanResults and fileCount are replaced at the start of every scan and filled
 * from the executor thread. recoverFile separately copies one file into the recover location in
 * the background and reports the saved path by toast and callback.
 */
package com.solrenia.seach.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import prefs.Prefs;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import task.BackgroundTask;
import task.ErrorCallback;
import task.SuccessCallback;
import task.ResultTask;

public class MediaScanner {

    /**
     * The calls for one file arrive as onFileFound, then onProgress, on the executor thread.
     * onScanFinished comes only after a successful walk.
     */
    public interface ScanListener {
        void onProgress(int current);
        void onFileFound(ScanBean bean);
        void onScanFinished(int total);
    }

    /**
     * Exactly one of these is called per recoverFile call that passes its argument check, provided
     * a callback was given.
     */
    public interface RecoverCallback {
        void onSuccess(String saveName);
        void onError(Throwable t);
    }

    /**
     * A copy-on-write list, so listeners can be added or removed from any thread while a scan is
     * iterating.
     */
    private List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile MediaScanner instance;
    /**
     * Static and shared, set by setScanning. It is true only from the start of the background walk
     * until it succeeds or fails.
     */
    private static boolean scanning;
    /**
     * Holds the beans of the latest scan. It is a new list per scan and is null until the first
     * scan starts.
     */
    private List<ScanBean> scanResults;
    private int fileCount;

    private MediaScanner() {
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static MediaScanner getInstance() {
        if (instance == null) {
            synchronized (MediaScanner.class) {
                if (instance == null) {
                    instance = new MediaScanner();
                }
            }
        }
        return instance;
    }

    public void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * The resets below run on the calling thread, while the scanning flag is set inside the task.
     * Right after this returns, getScanResults is already empty but isScanning can still be false.
     */
    public void scanFiles(String srcPath, final String type) {
        fileCount = 0;
        scanResults = new ArrayList<>();
        ControllerModel.mediaSize = 0L;
        TaskUtils.getTaskExecutor().execute(new BackgroundTask<File>() {
            @Override
            public void run() {
                setScanning(true);
                ControllerModel.setStop(false);
                FileUtils.listFilesRecursive(FileUtils.createFileIfValid(srcPath), new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        // Directories, files inside the recover output path, and files under 1024
                        // bytes are rejected before any counting. This keeps recovered copies and
                        // tiny files out of the results.
                        if (f == null || f.isDirectory()) return false;
                        if (f.getPath().contains(ControllerModel.recoverPath)) return false;
                        if (f.length() < 1024) return false;
                        // Sizes are added for every file that passes the checks above, whatever
                        // its type, but only while the "isUpload" preference is false.
                        boolean isUpload = Prefs.get("isUpload", false);
                        if (!isUpload) {
                            ControllerModel.addMediaSize(com.blankj.utilcode.util.FileUtils.getLength(f));
                        }
                        if (type.equals("photo") && FileUtils.isImage(f)) {
                            ScanBean bean = buildScanBean("photo", f);
                            // Listeners are called on the executor thread, not the main thread; each
                            // loop goes over a snapshot of the list, so adding or removing listeners
                            // during a scan does not disturb it.
                            for (ScanListener listener : listeners) {
                                listener.onFileFound(bean);
                            }
                            onProgress(f);
                            return true;
                        }
                        // A type other than "photo" or "video" matches no file, so the scan
                        // finishes with zero results.
                        if (type.equals("video") && FileUtils.isVideo(f)) {
                            ScanBean bean = buildScanBean("video", f);
                            for (ScanListener listener : listeners) {
                                listener.onFileFound(bean);
                            }
                            onProgress(f);
                            return true;
                        }
                        return false;
                    }
                }, true);
            }
            // An exception from a listener here is logged and the walk goes on. One thrown from
            // onFileFound is not caught in accept.
            public void onProgress(File f) {
                try {
                    if (f != null) fileCount++;
                    for (ScanListener listener : listeners) {
                        listener.onProgress(fileCount);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }).doOnError(new ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable t) {
                // On failure the flag is cleared but listeners never get onScanFinished.
                setScanning(false);
                LogUtils.e(t.getMessage());
            }
        }).doOnSuccess(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The total equals the number of beans added during this scan, the same figure as
                // the last progress count.
                setScanning(false);
                for (ScanListener listener : listeners) {
                    listener.onScanFinished(scanResults.size());
                }
            }
        });
    }

    /**
     * Returns at once, with no callback, when type or path is empty. Otherwise the copy runs on
     * the executor, and the saved path or the error is passed on.
     */
    public void recoverFile(final Context context, final String type, final String path, @Nullable final RecoverCallback callback) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(path)) return;
        TaskUtils.getTaskExecutor()
                .submit(new ResultTask<String, String>() {
                    @Override
                    public String call() {
                        // Any type other than "photo" or "video" is copied as a plain file.
                        switch (type) {
                            case "photo":
                                return FileUtils.savePhotoToRecover(context, path);
                            case "video":
                                return FileUtils.saveVideoToRecover(context, path);
                            default:
                                return FileUtils.copyToRecoverDir(path);
                        }
                    }
                })
                .doOnError(new ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable t) {
                        if (callback != null) callback.onError(t);
                        LogUtils.e(t.getMessage());
                    }
                })
                .subscribe(savedPath -> notifyRecovered(context, callback, savedPath));
    }

    private void notifyRecovered(Context context, RecoverCallback callback, String path) {
        ToastUtils.showLong(context.getString(R.string.recover_file) + path);
        if (callback != null) callback.onSuccess(path);
    }

    /**
     * Builds the bean from the file's metadata and also appends it to scanResults, so each call
     * grows the scan's result list.
     */
    private ScanBean buildScanBean(String type, File f) {
        ScanBean bean = new ScanBean();
        bean.setFileTypeStr(type);
        bean.setFileExtension(com.blankj.utilcode.util.FileUtils.getFileExtension(f));
        bean.setFilePath(f.getPath());
        bean.setFileSize(f.length());
        bean.setFileName(com.blankj.utilcode.util.FileUtils.getFileName(f));
        bean.setFileDate(com.blankj.utilcode.util.FileUtils.getFileLastModified(f));
        scanResults.add(bean);
        return bean;
    }

    public void setScanning(boolean scanning) {
        MediaScanner.scanning = scanning;
    }

    /**
     * Returns the live list, not a copy, and it can still be growing while a scan runs.
     */
    public List<ScanBean> getScanResults() {
        return scanResults;
    }

    public boolean isScanning() {
        return scanning;
    }
}

/*
 * Runs one media scan for a page of the scan screen. onViewCreated reads the type and SD-card flag
 * from the bundle built by args, prepares the list and header, registers with the shared
 * MediaScanner and starts the scan. Found items go to the list through addScanItem. Progress and
 * completion are posted to the UI thread before they reach the screen's listener.
 */
package com.solrenia.seach.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.util.MediaScanner;

import java.io.File;

/**
 * Runs MediaScanner over the device (or SD card) for one type, fills the grid and reports to the
 * screen: onRangeInserted(found), onRangeChanged(found, ignored) and onRangeRemoved(total) at the end.
 */
public abstract class ScanMediaFragment extends ScanBaseFragment implements MediaScanner.ScanListener {
    /**
     * The latest count passed to onProgress.
     */
    private int found;

    /**
     * The keys match those onViewCreated reads back through requireArguments, which throws
     * IllegalStateException if the fragment has no arguments.
     */
    static Bundle args(String type, boolean isSdCard) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("is_sd_card", isSdCard);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_media, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type is set as the selected type before setupList, so both calls work with the same
        // type.
        String type = requireArguments().getString("type");
        setSelectedType(type);
        setupList(view.findViewById(R.id.recycler_view), type);
        addHeader();
        // Registered before scanFiles is called, so the scan's first callbacks reach this
        // fragment.
        MediaScanner.getInstance().addListener(this);
        // Loading is switched on here and switched off only in onScanFinished.
        if (listener != null) listener.onLoadingChanged(true);
        MediaScanner.getInstance().scanFiles(scanRoot(requireArguments().getBoolean("is_sd_card")), type);
    }

    /** The SD card's root when asked and mounted, else the shared storage root. */
    private String scanRoot(boolean isSdCard) {
        if (isSdCard) {
            // Entry 0 is the primary shared storage, and later entries are secondary volumes such
            // as an SD card. An entry is null when its volume isn't available, which the loop
            // skips.
            File[] dirs = ContextCompat.getExternalFilesDirs(requireContext(), null);
            for (int i = 1; i < dirs.length; i++) {
                if (dirs[i] != null) {
                    String path = dirs[i].getPath();
                    // Cuts off the app-specific suffix, so /storage/sdcard1/Android/data/app/files
                    // gives /storage/sdcard1. With no match, or a match at index 0, the whole path
                    // is kept.
                    int cut = path.indexOf("/Android/");
                    return cut > 0 ? path.substring(0, cut) : path;
                }
            }
        }
        // Also reached when the SD card was asked for but no secondary volume has a non-null
        // entry.
        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public void onFileFound(ScanBean scanBean) {
        addScanItem(scanBean);
    }

    @Override
    public void onProgress(int current) {
        found = current;
        // runOnUiThread makes the listener run on the main thread, whichever thread the scanner
        // reports from. With no listener set, nothing is posted.
        if (listener != null) activity.runOnUiThread(() -> {
            listener.onRangeInserted(current, 0);
            listener.onRangeChanged(current, 0);
        });
    }

    @Override
    public void onScanFinished(int total) {
        // Turns loading off before passing on the total, both in one posted block.
        if (listener != null) activity.runOnUiThread(() -> {
            listener.onLoadingChanged(false);
            listener.onRangeRemoved(total, 0);
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that the singleton scanner stops holding and
        // calling this fragment.
        MediaScanner.getInstance().removeListener(this);
        super.onDestroy();
    }
}

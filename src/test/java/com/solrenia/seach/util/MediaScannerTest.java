/*
 * Checks that MediaScanner keeps serving its other listeners when one removes itself during a
 * scan. Two video files are written with FileJobsTest.write. The leaving counter drops out at its
 * first file, so it must report one file. The staying counter must report both files and a total
 * of 2.
 */
package com.solrenia.seach.util;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.solrenia.seach.Launcher;
import com.solrenia.seach.model.ScanBean;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's provider does at app start
    }

    /** Counts what one listener hears; leaving makes it remove itself at its first file. */
    private static class Counter implements MediaScanner.ScanListener {
        final List<String> found = new ArrayList<>();
        /**
         * -1 until onScanFinished delivers the count.
         */
        int total = -1;
        boolean leaving;

        public void onProgress(int current) {}
        public void onFileFound(ScanBean b) {
            synchronized (found) { found.add(new File(b.getFilePath()).getName()); }
            // Removing itself inside the callback is the case under test: the scanner's listener
            // list changes while a scan is reporting.
            if (leaving) MediaScanner.getInstance().removeListener(this);
        }
        public void onScanFinished(int n) { total = n; }
    }

    @Test
    public void listenersHearEveryFileAndTheEndWhileOneLeaves() throws Exception {
        FileJobsTest.write("DCIM/a.mp4", 2048, 1);
        FileJobsTest.write("Movies/b.mp4", 2048, 1);
        Counter leaving = new Counter(), staying = new Counter();
        leaving.leaving = true;
        MediaScanner.getInstance().addListener(leaving);
        MediaScanner.getInstance().addListener(staying);
        MediaScanner.getInstance().scanFiles(Environment.getExternalStorageDirectory().getPath(), "video");
        // Waits only for the staying counter to hear the end of the scan.
        Launcher.waitFor(() -> staying.total >= 0);
        MediaScanner.getInstance().removeListener(staying);
        assertEquals(1, leaving.found.size());
        assertEquals(staying.found.toString(), 2, staying.found.size());
        assertEquals(2, staying.total);
    }
}

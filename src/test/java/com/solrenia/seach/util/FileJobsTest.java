package com.solrenia.seach.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's provider does at app start
    }

    private static File write(String path, int size, int seed) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        byte[] b = new byte[size];
        Arrays.fill(b, (byte) seed);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b);
        }
        return f;
    }

    @Test
    public void photoScanReportsTheImagesOnStorage() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a text file does not decode as on a device
        write("DCIM/Camera/a.jpg", 4096, 1);
        write("Pictures/b.png", 2048, 2);
        write("Download/notes.txt", 2048, 3);
        write("DCIM/tiny.jpg", 100, 4);
        List<String> found = new ArrayList<>();
        int[] total = {-1};
        MediaScanner.ScanListener listener = new MediaScanner.ScanListener() {
            public void onProgress(int current) {}
            public void onFileFound(ScanBean b) { synchronized (found) { found.add(new File(b.getFilePath()).getName()); } }
            public void onScanFinished(int n) { total[0] = n; }
        };
        MediaScanner.getInstance().addListener(listener);
        MediaScanner.getInstance().scanFiles(Environment.getExternalStorageDirectory().getPath(), "photo");
        for (int i = 0; i < 200 && total[0] < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MediaScanner.getInstance().removeListener(listener);
        assertEquals(found.toString(), 2, total[0]);
        assertTrue(found.containsAll(Arrays.asList("a.jpg", "b.png")));
    }

    @Test
    public void recoveringCopiesTheFileIntoTheRecoverFolder() throws Exception {
        ControllerModel.recoverPath = new File(Environment.getExternalStorageDirectory(), "RestoreData").getPath();
        File src = write("DCIM/clip.mp4", 3000, 7);
        String copy = FileUtils.copyToRecoverDir(src.getPath());
        assertTrue(copy.startsWith(ControllerModel.recoverPath) && copy.endsWith(".mp4"));
        assertTrue(Arrays.equals(Files.readAllBytes(src.toPath()), Files.readAllBytes(new File(copy).toPath())));
    }

    @Test
    public void duplicateCheckComparesContents() throws Exception {
        File a = write("DCIM/x.jpg", 5000, 9), b = write("Pictures/y.jpg", 5000, 9), c = write("Pictures/z.jpg", 5000, 8);
        assertTrue(FileUtils.filesEqual(a, b));
        assertFalse(FileUtils.filesEqual(a, c));
    }
}

/*
 * Exercises file helpers against Robolectric's external storage. The tests cover a photo scan
 * reported through MediaScanner listeners, copying into the recover folder, keeping video
 * extensions, a cut-off chunked download and comparing file contents. write() is the shared
 * fixture, also used by MediaScannerTest. Tests that need ControllerModel.recoverPath set that
 * static themselves before calling the helper.
 */
package com.solrenia.seach.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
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

    /**
     * Creates missing parent folders and overwrites any existing file. Every byte equals seed, so
     * two files with the same size and seed have identical contents.
     */
    static File write(String path, int size, int seed) throws IOException {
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
        // Of these four files, only a.jpg and b.png may count. notes.txt and the 100-byte tiny.jpg
        // must stay out of the expected total of 2.
        write("DCIM/tiny.jpg", 100, 4);
        List<String> found = new ArrayList<>();
        // An array, so the anonymous listener can write to it. -1 means onScanFinished has not run
        // yet.
        int[] total = {-1};
        MediaScanner.ScanListener listener = new MediaScanner.ScanListener() {
            public void onProgress(int current) {}
            // The list is locked because callbacks may arrive on a thread other than the test's.
            public void onFileFound(ScanBean b) { synchronized (found) { found.add(new File(b.getFilePath()).getName()); } }
            public void onScanFinished(int n) { total[0] = n; }
        };
        MediaScanner.getInstance().addListener(listener);
        MediaScanner.getInstance().scanFiles(Environment.getExternalStorageDirectory().getPath(), "photo");
        // Up to 200 rounds of 20 ms (about 4 s), draining the main looper so posted callbacks run.
        // It stops as soon as a total arrives.
        for (int i = 0; i < 200 && total[0] < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The listener is removed before the asserts, so a failing assert does not leave it
        // attached.
        MediaScanner.getInstance().removeListener(listener);
        // Passing found as the message shows which names were reported when the count is wrong.
        assertEquals(found.toString(), 2, total[0]);
        assertTrue(found.containsAll(Arrays.asList("a.jpg", "b.png")));
    }

    @Test
    public void recoveringCopiesTheFileIntoTheRecoverFolder() throws Exception {
        ControllerModel.recoverPath = new File(Environment.getExternalStorageDirectory(), "RestoreData").getPath();
        File src = write("DCIM/clip.mp4", 3000, 7);
        String copy = FileUtils.copyToRecoverDir(src.getPath());
        // The copy must sit inside the recover folder and keep the .mp4 extension.
        assertTrue(copy.startsWith(ControllerModel.recoverPath) && copy.endsWith(".mp4"));
        // A byte-for-byte comparison of the source and its copy.
        assertTrue(Arrays.equals(Files.readAllBytes(src.toPath()), Files.readAllBytes(new File(copy).toPath())));
    }

    @Test
    public void recoveredVideosKeepTheirOwnExtension() throws Exception {
        ControllerModel.recoverPath = new File(Environment.getExternalStorageDirectory(), "RestoreData").getPath();
        File avi = write("DCIM/clip.avi", 3000, 5), mkv = write("Movies/film.mkv", 3000, 6);
        assertTrue(FileUtils.saveVideoToRecover(RuntimeEnvironment.getApplication(), avi.getPath()).endsWith(".avi"));
        assertTrue(FileUtils.saveVideoToRecover(RuntimeEnvironment.getApplication(), mkv.getPath()).endsWith(".mkv"));
    }

    @Test
    public void downloadCutOffInTheBodyGivesNoFile() throws Exception {
        // Marks storage as mounted so the download helper can treat it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // Port 0 picks any free port; the backlog of 1 suffices for the single connection, which
        // is bound to loopback only.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serve = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads and discards request lines until the blank line that ends the headers.
                    while (!in.readLine().isEmpty()) { } // the request
                    OutputStream out = s.getOutputStream(); // one chunk of the body, then the connection drops
                    // No zero-size final chunk follows, so after the close the client sees the
                    // body end before it is complete.
                    out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (IOException ignored) {
                }
            });
            serve.start();
            // A broken body must give null rather than a path to a partial file.
            assertNull(AppUtils.downloadVideo("http://127.0.0.1:" + server.getLocalPort() + "/clip.mp4"));
            serve.join();
        }
    }

    @Test
    public void duplicateCheckComparesContents() throws Exception {
        // a and b are both 5000 bytes of 9, so they are equal. c has the same size but every byte
        // is 8, so only content can tell it apart.
        File a = write("DCIM/x.jpg", 5000, 9), b = write("Pictures/y.jpg", 5000, 9), c = write("Pictures/z.jpg", 5000, 8);
        assertTrue(FileUtils.filesEqual(a, b));
        assertFalse(FileUtils.filesEqual(a, c));
    }
}

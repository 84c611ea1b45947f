/*
 * Robolectric tests of the scan and restore screens, run with storage access granted by
 * Launcher.grantStorage before each test. The first test leaves a photo scan through its confirm
 * dialog, then opens a video scan and waits until it lists a file written under external storage.
 * The second calls the range callbacks from a worker thread and again after the activity is
 * destroyed. The third puts one video and one image in ControllerModel.recoverPath and opens
 * RestoreActivity once per type. Background work is awaited with Launcher.waitFor before any list
 * is read.
 */
package com.solrenia.seach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.activity.RestoreActivity;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.fragment.ScanBaseFragment;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A scan left half-way, then another scan; the restored lists of each type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: a video is not taken for an image
public class ScanJobsTest {
    private Application app;

    @Before
    public void start() {
        app = Launcher.grantStorage();
    }

    @Test
    public void scanAfterLeavingAScanListsTheFiles() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        // The content is 4096 zero bytes; the test checks only that this exact path is listed.
        Files.write(video.toPath(), new byte[4096]);
        ScanActivity photos = Robolectric.buildActivity(ScanActivity.class, ScanActivity.createIntent(app, "photo")).setup().get();
        photos.onBackPressed(); // "Leave anyway?"
        // Confirming the latest dialog's SweetAlert confirm button is what finishes the activity;
        // the next line checks that.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(photos.isFinishing());

        ScanActivity videos = Robolectric.buildActivity(ScanActivity.class, ScanActivity.createIntent(app, "video")).setup().get();
        ScanBaseFragment grid = (ScanBaseFragment) videos.getSupportFragmentManager().findFragmentById(R.id.scan_container);
        // Waits until some adapter row has exactly the written file's path; a row matching only by
        // name would not count.
        Launcher.waitFor(() -> grid.adapter.getData().stream().anyMatch(b -> ((ScanBean) b).getFilePath().equals(video.getPath())));
    }

    @Test
    public void scanCallbacksFromTheWorkerOrAfterLeavingDoNotCrash() throws Exception {
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class, ScanActivity.createIntent(app, "photo")).setup();
        ScanActivity scan = screen.get();
        TextView ignored = scan.progressDialog.findViewById(R.id.tv_ignore);
        String shown = ignored.getText().toString();
        // A one-element array lets the lambda hand back either the text it read or the Throwable
        // it caught, so a crash on the worker shows up in the assertion.
        Object[] seen = {null};
        Thread worker = new Thread(() -> {
            try {
                // These run off the main thread; the assertion after join needs both calls to
                // return without throwing and without changing tv_ignore's text.
                scan.onRangeChanged(7, 2);
                scan.onRangeRemoved(7, 0);
                seen[0] = ignored.getText().toString(); // the worker left the dialog's views alone
            } catch (Throwable t) {
                seen[0] = t;
            }
        });
        worker.start();
        worker.join();
        assertEquals(shown, seen[0]);
        // Idling the main looper runs whatever the callbacks posted; after that, the progress
        // dialog must be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scan.progressDialog.isShowing());
        // The test passes only if the two calls after destroy return normally.
        screen.destroy(); // a callback already on its way arrives after the screen is gone
        scan.onRangeChanged(8, 0);
        scan.onRangeRemoved(8, 0);
    }

    @Test
    public void restoredListsHoldOnlyTheirType() throws Exception {
        File dir = new File(ControllerModel.recoverPath);
        dir.mkdirs();
        Files.write(new File(dir, "kept.mp4").toPath(), new byte[4096]);
        Files.write(new File(dir, "kept.jpg").toPath(), new byte[4096]); // the extension makes it an image
        // Each type gets a fresh activity over the same folder, so both lists see both files and
        // each must keep only its own type.
        for (String type : new String[] {"photo", "video"}) {
            RestoreActivity list = Robolectric.buildActivity(RestoreActivity.class,
                    new Intent(app, RestoreActivity.class).putExtra("file_type", type)).setup().get();
            BasePopupView loading = RestoreActivity.getAdPopup(list);
            // A non-null dialog shows the popup was created, and !isShow shows it was dismissed;
            // waiting for both keeps the adapter from being read before loading ends.
            Launcher.waitFor(() -> loading.dialog != null && !loading.isShow()); // the scan showed its loading popup and hid it
            assertTrue(RestoreActivity.getAdapter(list).getData().stream().anyMatch(b -> b.getFilePath().contains("kept.")));
            // The type is the assertion message, so a failure names the list that held a wrong
            // type.
            assertTrue(type, RestoreActivity.getAdapter(list).getData().stream().allMatch(b -> b.getFileTypeStr().equals(type)));
        }
    }
}

/*
 * These tests drive the home screen the way a user arrives at it. openHome grants storage, writes
 * a photo, a byte copy of it and a video into shared storage, runs the splash, and builds
 * MainActivity from the intent the splash started. Each test clicks home views through click(),
 * which drains the main looper and returns the activity intent started, if any. open() then builds
 * that screen after checking the target class. Screens that load in the background are polled with
 * Launcher.waitFor on adapter contents or row counts. Dialogs and toasts are read back from
 * Robolectric's shadows.
 */
package com.solrenia.seach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.activity.PersonalActivity;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.activity.file.DuplicateFileActivity;
import com.solrenia.seach.activity.file.FileScanActivity;
import com.solrenia.seach.activity.purchase.PurchaseActivity3;
import com.solrenia.seach.activity.restore.MediaRestoreActivity;
import com.solrenia.seach.dialog.ExitTipDialog;
import com.solrenia.seach.dialog.MoreDialog;
import com.solrenia.seach.dialog.RatingDialog;
import com.solrenia.seach.fragment.ScanBaseFragment;
import com.solrenia.seach.model.ScanBean;

import prefs.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each home button, clicked on the home screen the splash opens, and the screen it opens doing its work. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Application app;
    private MainActivity main;
    private File photo, video;

    @Before
    public void openHome() throws Exception {
        app = Launcher.grantStorage();
        File root = Environment.getExternalStorageDirectory();
        photo = new File(root, "DCIM/Camera/beach.jpg");
        video = new File(root, "Movies/clip.mp4");
        photo.getParentFile().mkdirs();
        video.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Fills the 64×64 bitmap row by row from a single index: x = i % 64 and y = i / 64. For
        // example, i = 65 sets pixel (1, 1).
        for (int i = 0; i < 64 * 64; i++) bitmap.setPixel(i % 64, i / 64, Color.rgb(i * 7, i * 13, i));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File copy = new File(root, "Download/beach-copy.jpg");
        copy.getParentFile().mkdirs();
        // The copy has the same bytes as the photo, which gives the duplicate screen something to
        // find.
        Files.copy(photo.toPath(), copy.toPath());
        Files.write(video.toPath(), new byte[4096]);
        Activity splash = Launcher.runSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The intent the splash started carries whatever extras the splash set into MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(app).clearNextStartedActivities(); // the paywall a new, unsubscribed user gets first
    }

    /**
     * Clicks the view, drains the main looper so the click's posted work runs, and returns the
     * next started activity intent, or null when nothing was started.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A wrong route fails here on the class name, before any screen is built or cast.
     */
    private static Activity open(Intent intent, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the item count of the screen's recycler_view adapter; waitFor polls it while the
     * screen loads.
     */
    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return list.getAdapter().getItemCount();
    }

    /**
     * Reads the message view of the latest toast's default layout. It throws if no toast was
     * shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The popup (or plain dialog) on top. */
    private static Object shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A BasePopupView sits as the first child of the dialog's content frame. Returning that
        // view lets instanceof match the popup class; otherwise the plain dialog is matched.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return content instanceof BasePopupView ? content : dialog;
    }

    @Test
    public void photoAndVideoScansListTheFiles() throws Exception {
        // Each job gives the button, the scan type extra it must set, and the file the grid must
        // list.
        for (Object[] job : new Object[][] {{R.id.main_photos, "photo", photo}, {R.id.main_videos, "video", video}}) {
            Intent intent = click((int) job[0]);
            assertEquals(job[1], intent.getStringExtra(ScanActivity.EXTRA_SCAN_TYPE));
            ScanActivity scan = (ScanActivity) open(intent, ScanActivity.class);
            ScanBaseFragment grid = (ScanBaseFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_container);
            // The scan finishes when its adapter holds a bean whose path equals the file made in
            // openHome.
            Launcher.waitFor(() -> grid.adapter.getData().stream()
                    .anyMatch(b -> ((ScanBean) b).getFilePath().equals(((File) job[2]).getPath())));
        }
    }

    @Test
    public void fileScreensOpenAndLoad() throws Exception {
        Activity bin = open(click(R.id.main_recyle_bin), MediaRestoreActivity.class);
        Launcher.waitFor(() -> bin.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE); // nothing deleted yet

        for (int[] job : new int[][] {{R.id.item_recover_document, 1}, {R.id.item_recent_files, 3}}) { // videos; all recent media
            Activity files = open(click(job[0]), FileScanActivity.class);
            // The expected counts are exact: 1 is clip.mp4, and 3 is beach.jpg, beach-copy.jpg and
            // clip.mp4.
            Launcher.waitFor(() -> rows(files) == job[1]);
        }
        Activity duplicates = open(click(R.id.item_rpd), DuplicateFileActivity.class);
        // beach-copy.jpg matches beach.jpg, so at least one duplicate row must appear.
        Launcher.waitFor(() -> rows(duplicates) > 0);
    }

    @Test
    public void dialogsAndToasts() throws Exception {
        assertEquals(null, click(R.id.main_sd_card)); // no SD card in this device
        assertEquals(app.getString(R.string.Please_insert), toast());

        // Each of these buttons opens a dialog instead of a screen; shownDialog is checked
        // straight after the click, so it sees the newest one.
        click(R.id.main_whatsapp);
        assertTrue(shownDialog() instanceof MoreDialog);
        click(R.id.main_similar);
        assertTrue(shownDialog() instanceof ExitTipDialog);
        click(R.id.main_rating);
        assertTrue(shownDialog() instanceof RatingDialog);

        Intent pay = click(R.id.main_refund); // billing answers unsubscribed
        assertEquals(app.getString(R.string.refund_main_novip), toast());
        // The refund route marks the paywall with "refundPur", unlike the "openPur" that iv_sub
        // sets.
        assertEquals("refundPur", open(pay, PurchaseActivity3.class).getIntent().getStringExtra(PurchaseActivity3.EXTRA_IS_FROM));
    }

    @Test
    public void closedHomeStopsTheRepairTicks() throws Exception {
        Prefs.put("isUpload", true); // an upload repair is pending: the home screen ticks it every 3 s
        // This builds a second MainActivity without the splash intent; only its lifecycle drives
        // the ticks checked below.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // 7 s of looper time covers two 3 s ticks, so RepairSize has grown above 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        float size = Prefs.get("RepairSize", 0f);
        assertTrue(size > 0);
        home.pause().stop().destroy();
        // 30 s more would be ten ticks if they still ran. An unchanged RepairSize after destroy
        // shows the ticking stopped with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(size, Prefs.get("RepairSize", 0f), 0f);
    }

    @Test
    public void personalSubscribeAndGame() throws Exception {
        assertNotNull(open(click(R.id.iv_personal), PersonalActivity.class).findViewById(R.id.item_setting));
        Activity paywall = open(click(R.id.iv_sub), PurchaseActivity3.class);
        assertEquals("openPur", paywall.getIntent().getStringExtra(PurchaseActivity3.EXTRA_IS_FROM));
        // The game button starts an ACTION_VIEW intent rather than one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, click(R.id.main_game).getAction());
    }
}

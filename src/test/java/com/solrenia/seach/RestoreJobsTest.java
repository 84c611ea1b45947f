/*
 * These tests start from a cleared purchase state and a 64×64 JPEG written to DCIM/Camera. The
 * first follows a photo from the home scan through the viewer's restore and the rewarded-ad choice
 * to RecoveringActivity. It then checks that exactly one new copy lands in
 * ControllerModel.recoverPath and appears in RestoreActivity. The second starts the protection
 * service the splash requested and grants notifications. It then deletes the photo once the
 * service has copied it, and checks the deletion notification's text and its tap route. Started
 * activities are taken in order from the application's queue by next().
 */
package com.solrenia.seach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.solrenia.seach.activity.RestoreActivity;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.activity.restore.RecoveringActivity;
import com.solrenia.seach.fragment.ScanBaseFragment;
import com.solrenia.seach.klive.service.RecycleRemoteService;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.service.RestoreService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the start: a scanned photo restored through the rewarded ad, and the notifications the protection posts. */
@RunWith(RobolectricTestRunner.class)
public class RestoreJobsTest {
    private Application app;
    private File photo;

    @Before
    public void start() throws Exception {
        app = Launcher.grantStorage();
        BillingClient.OWNED_SUBS.clear(); // an unpaid user (another test may have left a purchase in the stand-in)
        // In-app purchases are cleared as well, so no earlier purchase removes the ad step.
        BillingClient.OWNED_INAPP.clear();
        photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/lost.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888); // over the scan's 1 KB floor
        // Fills the bitmap row by row from a single index: x = i % 64 and y = i / 64. For example,
        // i = 64 sets pixel (0, 1).
        for (int i = 0; i < 64 * 64; i++) bitmap.setPixel(i % 64, i / 64, Color.rgb(i * 5, i * 11, i));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The splash's started activities and services stay queued on the application shadow for
        // next() and the service test.
        Launcher.runSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Drops queued intents without a component, or those for other screens, until one targets
        // the wanted class. Those skipped are lost to later calls.
        while (intent != null && (intent.getComponent() == null // e.g. a store page or a permission request
                || !screen.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        // The screen name is the assertion message, so a missing route names the screen.
        assertNotNull(screen.getName(), intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view in the topmost shown dialog that has it. */
    private static void tap(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog down, so an id found in several shown dialogs is clicked
        // on the topmost one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                shown.get(i).findViewById(id).performClick();
                idle();
                return;
            }
        }
        // Fails the test when no shown dialog contains the view.
        throw new AssertionError("no dialog shows " + id);
    }

    @Test
    public void scannedPhotoIsRestoredAfterTheRewardedAd() throws Exception {
        Activity main = next(MainActivity.class);
        main.findViewById(R.id.main_photos).performClick();
        idle();
        ScanActivity scan = (ScanActivity) next(ScanActivity.class);
        ScanBaseFragment grid = (ScanBaseFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_container);
        Launcher.waitFor(() -> grid.adapter.getData().stream().anyMatch(b -> ((ScanBean) b).getFilePath().equals(photo.getPath())));

        RecyclerView list = scan.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        // Laying the list out by hand creates the view holders that
        // findViewHolderForAdapterPosition returns.
        list.layout(0, 0, 1080, 1920);
        // Data rows start after the header views. For example, with one header the first photo is
        // at adapter position 1.
        int row = grid.adapter.getHeaderLayoutCount();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        File[] kept = new File(ControllerModel.recoverPath).listFiles(); // the folder is static: other tests may have filled it
        // listFiles returns null when the folder does not exist yet, so before starts empty then.
        List<File> before = kept == null ? new ArrayList<>() : Arrays.asList(kept);
        tap(R.id.viewer_restore); // the photo viewer
        tap(R.id.restore_watch); // the restore dialog: watch an ad

        Activity recovering = next(RecoveringActivity.class);
        Launcher.waitFor(() -> { // the copy is saved off the main thread, then the screen waits 3 to 5 s
            // Each poll advances 6 s of looper time, past the screen's 3 to 5 s wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return recovering.isFinishing();
        });
        List<File> copies = new ArrayList<>(Arrays.asList(new File(ControllerModel.recoverPath).listFiles()));
        copies.removeAll(before); // the new copy, named by the time of the restore
        // Exactly one file must be new, the copy of this restore.
        assertEquals(1, copies.size());
        File copy = copies.get(0);
        // The copy keeps the photo's .jpg extension and has content.
        assertTrue(copy.getName().endsWith(".jpg") && copy.length() > 0);
        RestoreActivity restored = (RestoreActivity) next(RestoreActivity.class);
        // The restore screen finishes only when its adapter lists the new copy's path.
        Launcher.waitFor(() -> RestoreActivity.getAdapter(restored).getData().stream()
                .anyMatch(b -> b.getFilePath().equals(copy.getPath())));
    }

    @Test
    public void protectionPostsItsNotifications() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent service = shadowOf(app).getNextStartedService(); // the splash starts the protection after the grant
        assertEquals(RestoreService.class.getName(), service.getComponent().getClassName());
        // bindService to RecycleRemoteService connects to this Binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecycleRemoteService.class), new Binder());
        // Creates RestoreService with the splash's intent and runs onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(RestoreService.class, service).create().startCommand(0, 1);

        Activity main = next(MainActivity.class); // asks to post notifications; the user allows it
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Answers with the request code of the activity's own last permission request, as the
        // system would after the user allows it.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        // With the grant, the service's ongoing notification is posted.
        assertNotNull(shadowOf(manager).getNotification(R.id.nf_restore_protect_service));

        // The service keeps a copy under files/shadow followed by the photo's absolute path.
        // Deleting only after that copy exists lets the service notice the loss.
        Launcher.waitFor(() -> new File(app.getFilesDir(), "shadow" + photo.getAbsolutePath()).exists());
        photo.delete();
        Launcher.waitFor(() -> shadowOf(manager).getNotification(R.id.nf_restore_protect) != null);
        Notification deleted = shadowOf(manager).getNotification(R.id.nf_restore_protect);
        // contentView is a RemoteViews; applying it inflates the layout so its message text can be
        // read.
        TextView msg = deleted.contentView.apply(app, null).findViewById(R.id.notif_msg);
        assertEquals(app.getString(R.string.notif_file_delete_msg_text), msg.getText().toString());
        Intent tap = shadowOf(deleted.contentIntent).getSavedIntent(); // a tap opens the recycle bin through the splash
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // notify_start 2 is the value the splash routes to MediaRestoreActivity.
        assertEquals(2, tap.getIntExtra("notify_start", -1));
    }
}

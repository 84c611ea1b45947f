/*
 * These tests check how the app starts and where it leads. A launcher start runs the splash
 * through to home, the paywall opens for a new user, and every home button is shown and clickable.
 * A splash stopped while its timer fires goes home only once it resumes. Notification starts route
 * through the splash to scan or restore screens, and a push notification opens PushActivity.
 * Storage is granted through Launcher before each splash run.
 */
package com.solrenia.seach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrenia.seach.activity.PushActivity;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.activity.purchase.PurchaseActivity3;
import com.solrenia.seach.activity.restore.MediaRestoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.AdmobManager;
import notify.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * These are the home views the launch test expects present, shown and clickable; what each
     * opens is exercised in HomeJobsTest.
     */
    private static final int[] HOME_BUTTONS = {R.id.main_photos, R.id.main_videos, R.id.main_sd_card, R.id.main_recyle_bin,
            R.id.main_whatsapp, R.id.main_refund, R.id.main_similar, R.id.main_rating, R.id.main_game, R.id.item_recover_document,
            R.id.item_recent_files, R.id.item_rpd, R.id.iv_personal, R.id.iv_sub};

    @Test
    public void newInstallGoesFromSplashToHome() throws Exception {
        Application app = Launcher.grantStorage();
        Activity splash = Launcher.runSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash finishes itself once it hands off to home.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // a new user owns no subscription: the paywall opens over home
        Intent paywall;
        // Takes started intents until one names a component; the first such intent is the paywall.
        while ((paywall = shadowOf(app).getNextStartedActivity()).getComponent() == null) { } // skips the permission request
        assertEquals("openPur", paywall.getStringExtra(PurchaseActivity3.EXTRA_IS_FROM));
        for (int id : HOME_BUTTONS) {
            View button = main.findViewById(id);
            // The resource entry name is the assertion message, so a failure names the view.
            assertNotNull(main.getResources().getResourceEntryName(id), button);
            assertTrue(main.getResources().getResourceEntryName(id), button.isShown() && button.hasOnClickListeners());
        }
    }

    @Test
    public void splashLeftDuringItsTimerGoesHomeOnReturn() throws Exception {
        Application app = Launcher.grantStorage();
        AdmobManager.instance = null; // no open ad loaded by an earlier test: the splash waits on its timer
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle(); // consent and the permission check start the 3 s timer
        splash.pause().stop(); // the user switches away
        // The timer ticks on a real thread, so waitFor polls up to 10 s for the activity's flag.
        Launcher.waitFor(() -> splash.get().timerFiredWhileStopped); // the timer fires meanwhile
        // A timer that fires while stopped must not navigate yet.
        assertFalse(splash.get().isFinishing());
        splash.restart().resume(); // and comes back
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming runs the deferred navigation, so the splash now finishes and starts
        // MainActivity.
        assertTrue(splash.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationOpensItsScreenInsteadOfHome() throws Exception {
        Application app = Launcher.grantStorage();
        // Each route maps a notify_start value to its screen and expected scan type: 0 opens
        // ScanActivity with "photo", 1 opens it with "video", and 2 opens MediaRestoreActivity
        // with no scan type.
        Object[][] routes = {{0, ScanActivity.class, "photo"}, {1, ScanActivity.class, "video"}, {2, MediaRestoreActivity.class, null}};
        for (Object[] route : routes) {
            Intent intent = new Intent(app, SplashActivity.class).putExtra("notify_start", (int) route[0]);
            Intent next = shadowOf(Launcher.runSplash(intent)).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // When route[2] is null, this checks that the extra is absent, because getStringExtra
            // returns null for a missing key.
            assertEquals(route[2], next.getStringExtra(ScanActivity.EXTRA_SCAN_TYPE));
        }
    }

    @Test
    public void pushNotificationTapOpensItsBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new NotificationHelper(app).showPushNotification(1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Sending the notification's PendingIntent does what a tap would.
        shadowOf(manager).getNotification(NotificationHelper.PUSH_NOTIFY_ID).contentIntent.send();
        assertEquals(PushActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushKeepsTheServiceNotificationsRoute() {
        NotificationHelper helper = new NotificationHelper(RuntimeEnvironment.getApplication());
        helper.showNotifyPush(0);
        // showNotifyPush(0) still stores notify_start 2, the same value that routes to
        // MediaRestoreActivity in the splash route test.
        assertEquals(2, shadowOf(helper.splashIntent).getSavedIntent().getIntExtra("notify_start", -1));
    }
}

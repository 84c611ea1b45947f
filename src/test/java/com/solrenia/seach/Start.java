package com.solrenia.seach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher activity (SplashActivity) under Robolectric on a device that granted storage
 * access, follows each screen that finishes to the one it started, prints the screen left showing and saves
 * target/start.png. Not matched by surefire's default includes, so `mvn test` skips it; `./start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = Launcher.grantStorage();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Launcher.runSplash(intent);
        for (int hop = 0; activity.isFinishing() && hop < 5; hop++) {
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) break;
            System.out.println("Left: " + activity.getClass().getName() + " -> " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Showing: " + activity.getClass().getName());
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  it started on top: " + next);
        }
        File png = Launcher.save(activity.getWindow().getDecorView(), new File("target/start.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}

/*
 * Starts the app from its launch intent as a user whose owned subscriptions already hold the
 * annual plan. It follows the splash to MainActivity and checks that none of the activities the
 * app started targets PurchaseActivity3. It then checks that the Refund button opens a dialog
 * whose content is a RefundDialog.
 */
package com.solrenia.seach;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.solrenia.seach.activity.purchase.PurchaseActivity3;
import com.solrenia.seach.dialog.RefundDialog;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user who owns the annual subscription: the home screen asks no payment and Refund opens its dialog. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberTest {
    @After
    public void tearDown() {
        // OWNED_SUBS is reached through the class, so it outlives this test; clearing it keeps the
        // subscription from reaching other tests.
        BillingClient.OWNED_SUBS.clear(); // later tests run as a new, unpaid user
    }

    @Test
    public void subscriberGetsNoPaywallAndCanAskForARefund() throws Exception {
        Application app = Launcher.grantStorage();
        // the test alone makes the user own a subscription
        BillingClient.OWNED_SUBS.add(new Purchase("order-1", "token-1", 1, Collections.singletonList("restore_data_annual")));
        // The splash is run from the package's launch intent, and the intent it starts next is
        // used to build MainActivity.
        Activity splash = Launcher.runSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent the application started; intents with no component are skipped,
        // since only the purchase screen's class name is checked.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) assertNotEquals(PurchaseActivity3.class.getName(), started.getComponent().getClassName());
        }
        main.findViewById(R.id.main_refund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's content frame holds the view the dialog was built from as its first child.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof RefundDialog);
    }
}

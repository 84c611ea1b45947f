/*
 * These Robolectric tests cover BillingManager: a subscribe flow for an unpaid user that ends
 * without adding a subscription, and an owned subscription picked up at connect. setUp drops the
 * singleton, empties BillingClient.OWNED_SUBS and enables billing before building an activity.
 * OWNED_SUBS is static and outlives a test, so tearDown empties it again.
 */
package app.purchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.solrenia.seach.model.ControllerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        BillingManager.instance = null;
        BillingClient.OWNED_SUBS.clear();
        BillingManager.setEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BillingClient.OWNED_SUBS.clear(); // later tests run as a new, unpaid user
    }

    @Test
    public void subscribingEndsTheFlowUnpaid() {
        // finished[1] starts true, so the later assertFalse passes only if the handler actually
        // wrote false.
        boolean[] finished = {false, true};
        BillingManager manager = BillingManager.getInstance();
        manager.register(activity, new RestoreHandler() {
            @Override
            public void onRestoreFinished(boolean added) {
                finished[0] = true;
                finished[1] = added;
            }
        });
        manager.subscribe(activity, "restore_data_annual");
        // The handler's results are read only after the main looper has been drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finished[0]);
        assertFalse(finished[1]);
        // ControllerModel must record no subscription after the flow.
        assertFalse(ControllerModel.checkSubs());
    }

    @Test
    public void ownedSubscriptionIsRestoredAtConnect() {
        // the test alone makes the user own a subscription
        BillingClient.OWNED_SUBS.add(new Purchase("order-1", "token-1", 1, Collections.singletonList("restore_data_annual")));
        // This connects through the provider with a bare RestoreHandler whose result is ignored;
        // the outcome is read from ControllerModel.
        BillingManager.provider.get(activity).connect(activity, new RestoreHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ControllerModel.isSubsAnnual());
    }
}

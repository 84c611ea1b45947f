/*
 * These Robolectric tests cover AdmobManager: preloading a placement and showing its interstitial,
 * a rewarded ad's callbacks, a failed load's next-unit request, and a click cap that stops
 * loading. Each test clears the AdmobManager and AdPreferences singletons and then starts a fresh
 * manager through started(). Loads and ad callbacks are queued on the paused main looper. They run
 * only when idle() drains it, so every step that needs a result idles first.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adconfig.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdmobManagerTest {
    private Context ctx;
    private Activity activity;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Nulling both static instances makes getInstance build new objects that read this test's
        // context and preferences instead of an earlier test's.
        AdmobManager.instance = null;
        AdPreferences.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper so far, including any that those tasks post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdmobManager started() {
        AdmobManager manager = AdmobManager.getInstance(ctx);
        manager.initialize();
        return manager;
    }

    @Test
    public void shownInterstitialHandsControlBack() {
        AdmobManager manager = started();
        manager.preloadAds("insert_other");
        idle();
        LoadedInterstitial li = manager.getInterstitialAd("insert_other");
        assertNotNull(li);
        boolean[] back = {false};
        // The callback is not run inside this call; the next assertion checks that it fires only
        // after the looper drains.
        manager.showInterstitialAdWithCallback(activity, li, ad -> back[0] = true);
        assertFalse(back[0]);
        idle();
        assertTrue(back[0]);
    }

    @Test
    public void rewardedAdReachesReward() {
        AdmobManager manager = started();
        manager.preloadAds("rewarded_other");
        idle();
        List<String> events = new ArrayList<>();
        manager.showRewardedAd(activity, "rewarded_other", new AdmobManager.RewardCallback() {
            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onRewardEarned(String adName) {
                events.add("reward " + adName);
            }
        });
        idle();
        // Order is part of the contract: the reward is reported before onClose.
        assertEquals(Arrays.asList("reward rewarded_other", "close"), events);
    }

    @Test
    public void failedLoadStopsAfterTheLastUnit() {
        AdmobManager manager = started();
        manager.preloadAd("insert_other", 2); // what a failed load of the placement's one unit (priority 1) asks for
        idle();
        // The placement has one unit, so a request for priority 2 loads nothing and the map stays
        // empty after the looper drains.
        assertTrue(manager.interstitialAdMap.isEmpty());
    }

    @Test
    public void clickCapBlocksLoads() {
        AdPreferences prefs = AdPreferences.getInstance(ctx);
        // A click time of now plus a count already at MAX_CLICK_LIMIT puts the user at the cap
        // before the manager starts.
        prefs.setClickTime(System.currentTimeMillis());
        prefs.setClickCount(AdmobManager.MAX_CLICK_LIMIT);
        AdmobManager manager = started();
        manager.preloadAds("insert_other");
        idle();
        assertNull(manager.getInterstitialAd("insert_other"));
        // Idling a second time checks that no later queued work fills the slot after the cap
        // blocked the first load.
        idle();
        assertNull(manager.getInterstitialAd("insert_other"));
    }
}

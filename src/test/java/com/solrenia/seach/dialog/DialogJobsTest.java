/*
 * Robolectric tests of the app's popups and of the duplicate-file adapter, each shown over a bare
 * FragmentActivity. Setup nulls the AdmobManager and AdPreferences singletons so each test builds
 * fresh ones. show() gives a popup a new PopupConfig, shows it and idles the main looper. Ad tests
 * preload a rewarded placement and record reward and close events in a list. Billing tests create
 * BillingManager and pass an owned purchase to handlePurchases, which stands for the store's
 * answer.
 */
package com.solrenia.seach.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.adaper.DuplicateFileAdapter;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.duplicate.DuplicateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AdmobManager;
import app.adconfig.AdPreferences;
import app.purchase.BillingManager;
import app.purchase.RestoreHandler;
import popupcore.PopupConfig;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {
    private Application app;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the utilcode helpers the application before any popup is built.
        Utils.init(app);
        // Clearing the static instances makes getInstance build new ones, so no ad state carries
        // over from an earlier test.
        AdmobManager.instance = null;
        AdPreferences.instance = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <P extends BasePopupView> P show(P popup) {
        // popupInfo is set by hand before show, and idling afterwards runs the posted show work so
        // the popup's views can be found.
        popup.popupInfo = new PopupConfig();
        popup.show();
        idle();
        return popup;
    }

    @Test
    public void ratingLikeOpensStorePageAndStaysOpen() {
        // The flag is reset first, so only the Like click can set it.
        ControllerModel.setRating(false);
        RatingDialog dialog = show(new RatingDialog(activity, false));
        dialog.findViewById(R.id.btn_Like).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.game.recycle.bin.restore.data", store.getDataString());
        assertTrue(ControllerModel.isRating());
        assertTrue(dialog.isShow());
    }

    @Test
    public void ratingDislikeSwitchesToExitTip() {
        ControllerModel.setRating(false);
        RatingDialog dialog = show(new RatingDialog(activity, false));
        dialog.findViewById(R.id.btn_NoLike).performClick();
        idle();
        assertFalse(dialog.isShow());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ControllerModel.isRating());
    }

    /**
     * With false, Close only dismisses the popup; with true, it also finishes the host activity.
     */
    @Test
    public void ratingCloseFinishesHostOnlyWhenAsked() {
        RatingDialog keep = show(new RatingDialog(activity, false));
        keep.findViewById(R.id.btn_Close).performClick();
        assertFalse(keep.isShow());
        assertFalse(activity.isFinishing());
        show(new RatingDialog(activity, true)).findViewById(R.id.btn_Close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repairDialogFollowsTheRepairOnlyWhileOpen() {
        RepairDialog dialog = show(new RepairDialog(activity));
        TextView size = dialog.findViewById(R.id.dialog_repair_progress_size);
        // The dialog reads RepairSize when updateRepair is broadcast; 100f must be shown as
        // "100.00".
        Prefs.put("RepairSize", 100f);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updateRepair"));
        idle();
        String shown = size.getText().toString();
        assertTrue(shown, shown.contains("100.00"));
        dialog.findViewById(R.id.dialog_repair_no).performClick();
        idle();
        // After No closes the dialog, a second broadcast with 200 must leave the text as it was,
        // so updates stop once the dialog is closed.
        Prefs.put("RepairSize", 200f);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updateRepair"));
        idle();
        assertEquals(shown, size.getText().toString());
    }

    @Test
    public void removeDupRewardReachesCallerAndCloses() {
        // The placement is loaded before the click so the watch button can show the ad.
        preloadRewarded("rewarded_rep");
        List<String> events = new ArrayList<>();
        RemoveDupFileDialog dialog = show(new RemoveDupFileDialog(activity, rewardRecorder(events)));
        dialog.findViewById(R.id.btn_watch_restore).performClick();
        idle();
        // The reward must arrive before the close event.
        assertEquals(Arrays.asList("reward rewarded_rep", "close"), events);
        assertFalse(dialog.isShow());
    }

    @Test
    public void duplicateListSelectsFilesButNotGroupHeaders() {
        DuplicateBean header = new DuplicateBean();
        header.setHeader(true);
        header.setTitleGroup("group 1");
        DuplicateBean file = new DuplicateBean();
        file.setFilePath("/sdcard/a.jpg");
        file.setFileName("a.jpg");
        DuplicateFileAdapter adapter = new DuplicateFileAdapter();
        List<DuplicateBean> picked = new ArrayList<>();
        adapter.setOnItemSelectListener((position, bean) -> picked.add(bean));
        adapter.setList(Arrays.asList(header, file));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Fixed 1080x1920 bounds and an explicit measure and layout make the RecyclerView create
        // its children; child 0 is the header and child 1 the file.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // The header click reports nothing and leaves the header unselected; only the file is
        // reported and selected.
        assertEquals(Arrays.asList(file), picked);
        assertFalse(header.isSelected());
        assertTrue(file.isSelected());
    }

    private void preloadRewarded(String placement) {
        AdmobManager manager = AdmobManager.getInstance(app);
        manager.initialize();
        manager.preloadAds(placement);
        idle();
    }

    private static AdmobManager.RewardCallback rewardRecorder(List<String> events) {
        return new AdmobManager.RewardCallback() {
            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onRewardEarned(String type) {
                events.add("reward " + type);
            }
        };
    }

    /**
     * Only onSuccess records an event; progress and failure are ignored.
     */
    private static RestoreHandler.Listener purchaseListener(List<String> events) {
        return new RestoreHandler.Listener() {
            @Override
            public void onProgress(int count) {
            }

            @Override
            public void onSuccess() {
                events.add("purchase");
            }

            @Override
            public void onFailure() {
            }
        };
    }

    private void deliverOwnedRestore() {
        List<Purchase> owned = Arrays.asList(new Purchase("order1", "token1", BillingManager.PURCHASED,
                Arrays.asList("restore_data_price")));
        // Calls handlePurchases with the shared manager, an empty list, the activity and the owned
        // purchase, as if the store had just reported it.
        BillingManager.handlePurchases(BillingManager.instance, new ArrayList<>(), activity, owned);
        idle();
    }

    @Test
    public void restoreRewardReachesCallerAndReleasesBilling() {
        // Creates BillingManager.instance, which deliverOwnedRestore uses later.
        BillingManager.getInstance();
        ControllerModel.setInAppData(false);
        preloadRewarded("rewarded_other");
        List<String> events = new ArrayList<>();
        RestoreDialog dialog = show(new RestoreDialog(activity, "photo", purchaseListener(events), rewardRecorder(events)));
        dialog.findViewById(R.id.restore_watch).performClick();
        idle();
        assertEquals(Arrays.asList("reward rewarded_other", "close"), events);
        assertFalse(dialog.isShow());
        // After the dialog has closed through the ad, an owned purchase must add no event, so the
        // count stays at the two ad events.
        deliverOwnedRestore();
        assertEquals(2, events.size());
    }

    @Test
    public void restorePurchaseUnlocksPhotosOnlyWhenPaid() {
        BillingManager.getInstance();
        // With billing on, the dialog shows the $19.99 price in its pay tip.
        BillingManager.setEnabled(true);
        ControllerModel.setInAppData(false);
        List<String> events = new ArrayList<>();
        RestoreDialog dialog = show(new RestoreDialog(activity, "photo", purchaseListener(events), null));
        assertTrue(((TextView) dialog.findViewById(R.id.restore_pay_tip1)).getText().toString().contains("$19.99"));
        dialog.findViewById(R.id.restore_pay).performClick();
        idle();
        // The click alone unlocks nothing and leaves the dialog open; only the owned purchase sets
        // inAppData, records the purchase and closes the dialog.
        assertFalse(ControllerModel.isInAppData());
        assertTrue(dialog.isShow());
        deliverOwnedRestore();
        assertEquals(Arrays.asList("purchase"), events);
        assertTrue(ControllerModel.isInAppData());
        assertFalse(dialog.isShow());
    }

    @Test
    public void viewerRestoresAfterRewardedAdOrAtOnceWhenBought() {
        BillingManager.getInstance();
        ControllerModel.setInAppData(false);
        preloadRewarded("rewarded_other");
        List<String> restored = new ArrayList<>();
        ViewerDialog viewer = show(new ViewerDialog(activity, 3, "photo", "/sdcard/a.jpg",
                (position, type, path) -> restored.add(position + " " + type + " " + path)));
        viewer.findViewById(R.id.viewer_restore).performClick();
        idle();
        // Without the purchase, Restore opens a RestoreDialog instead of restoring; watching its
        // ad then restores position 3 with its type and path.
        assertTrue(restored.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.restore_watch).performClick();
        idle();
        assertEquals(Arrays.asList("3 photo /sdcard/a.jpg"), restored);
        ControllerModel.setInAppData(true);
        // With inAppData set, Restore runs at once without an ad, so a second entry is added.
        viewer.findViewById(R.id.viewer_restore).performClick();
        assertEquals(2, restored.size());
    }
}

package listener;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.LtvTracker;

/**
 * Adds each ad's paid value to the daily ad revenue (LtvTracker), starting the tracker on first use.
 */
public class PaidEventListener implements OnPaidEventListener {
    public final String adType;

    public PaidEventListener(String adType) {
        this.adType = adType;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        LtvTracker tracker = LtvTracker.instance != null ? LtvTracker.instance : LtvTracker.init(Utils.getApp());
        tracker.trackRevenue(value.getValueMicros());
    }
}

// Stand-in for Google Mobile Ads: the shared part of the blank full-screen ads (app open, interstitial,
// rewarded). Loads succeed and show() reports shown, (reward,) dismissed, posted to the main Looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class BlankAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected BlankAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    protected void present(Runnable reward) {
        FullScreenContentCallback cb = callback;
        post(() -> {
            if (cb != null) cb.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}

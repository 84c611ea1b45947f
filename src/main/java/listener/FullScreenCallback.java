/*
 * Turns each full-screen ad event into an overridable hook that does nothing by default, tagged
 * with the ad type given at construction; subclasses override only the hooks they need.
 */
package listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad's events for one ad type, as hooks the caller overrides.
 */
public class FullScreenCallback extends FullScreenContentCallback {
    public final String adType;

    public FullScreenCallback(String adType) {
        this.adType = adType;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        handleShown();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        handleDismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // The AdError from the failed show is passed unchanged to handleShowFailed.
        handleShowFailed(error);
    }

    @Override
    public void onAdClicked() {
        handleClick();
    }

    public void handleShown() {
    }

    public void handleDismiss() {
    }

    public void handleShowFailed(AdError error) {
    }

    public void handleClick() {
    }
}

package listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A native ad load's failure and clicks, as hooks the caller overrides.
 */
public class AdLoadListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        handleLoadFailed(error);
    }

    @Override
    public void onAdClicked() {
        handleClick();
    }

    public void handleLoadFailed(LoadAdError error) {
    }

    public void handleClick() {
    }
}

package listener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A rewarded ad's reward for one ad type, as a hook the caller overrides.
 */
public class UserRewardListener implements OnUserEarnedRewardListener {
    public final String adType;

    public UserRewardListener(String adType) {
        this.adType = adType;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        handleReward(item);
    }

    public void handleReward(RewardItem item) {
    }
}

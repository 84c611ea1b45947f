/*
 * Exposes a single static entry point that takes a reward callback of the type declared by
 * AdmobManager.
 */
package ads;

public final class AdCallbackHelper {

    public static void setRewardListener(AdmobManager.RewardCallback callback) {

    }


}

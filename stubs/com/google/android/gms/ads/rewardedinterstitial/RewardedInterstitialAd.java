// Stand-in for Google Mobile Ads' RewardedInterstitialAd (the app only names the type).
package com.google.android.gms.ads.rewardedinterstitial;

public class RewardedInterstitialAd {
}

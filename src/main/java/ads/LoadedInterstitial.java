/*
 * Pairs a loaded interstitial with the placement name it was fetched for, so the show path can
 * reload that same placement afterwards; isReady requires both to be non-null.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class LoadedInterstitial {

    public InterstitialAd ad;
    public String placement;

    public LoadedInterstitial(InterstitialAd ad, String placement) {
        this.ad = ad;
        this.placement = placement;
    }

    public InterstitialAd getAd() {
        return ad;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * AdmobManager returns without showing anything when this is false.
     */
    public boolean isReady() {
        return placement != null && ad != null;
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}

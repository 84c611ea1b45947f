package com.solrenia.seach.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaeger.library.StatusBarUtil;

import ads.AdmobManager;
import ads.LoadedInterstitial;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Subclasses opt in to the back interstitial by overriding isBackAdEnabled(); the default false
 * skips both the preload and the ad on the back hook handleBackPressed(), which onBackPressedSupport() runs.
 */
public abstract class BaseActivity extends SupportActivity {
  /**
   * Override this to enable back interstitial ad interception.
   */
  public boolean isBackAdEnabled() {
    return false;
  }

  public void setStatusBarColor(int color) {
    StatusBarUtil.q(this, color);
  }

  @Override public void onBackPressedSupport() {
    handleBackPressed();
  }

  public void handleBackPressed() {
    // super.onBackPressedSupport() waits for the ad callback only when the subclass opts in and an "insert_back"
    // interstitial is already loaded. Otherwise it runs at once.
    if (isBackAdEnabled()) {
      LoadedInterstitial back = AdmobManager.getInstance(this).getInterstitialAd("insert_back");
      if (back != null) {
        AdmobManager.getInstance(this).showInterstitialAdWithCallback(this, back, ad -> finishAfterAd(ad));
        // Returning here keeps super.onBackPressedSupport() from also running now, so it runs once, from the ad
        // callback.
        return;
      }
    }
    super.onBackPressedSupport();
  }

  /** Runs the default back handling once the back interstitial callback fires. */
  private void finishAfterAd(InterstitialAd ad) {
    super.onBackPressedSupport();
  }

  /**
   * Shows the loaded interstitial for the placement, if there is one, and starts the intent
   * from its callback; otherwise starts the intent right away.
   */
  public void showAdThenStart(@NonNull Intent intent, String placement) {
    LoadedInterstitial interstitial = AdmobManager.getInstance(this).getInterstitialAd(placement);
    if (interstitial != null) {
      AdmobManager.getInstance(this).showInterstitialAdWithCallback(this, interstitial, ad -> startActivityAfterAd(intent, ad));
    } else {
      startActivity(intent);
    }
  }

  /** Start an activity once the interstitial callback fires. */
  private void startActivityAfterAd(Intent intent, InterstitialAd ad) {
    startActivity(intent);
  }

  public void startActivity(@NonNull Intent intent, String placement) {
    showAdThenStart(intent, placement);
  }

  /** Puts the fragment into the container view. */
  public void replaceFragment(@IdRes int containerId, Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
  }

  public void startActivityWithAd(@NonNull Class<?> activityClass, String placement) {
    showAdThenStart(new Intent(this, activityClass), placement);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Preloading here lets a later onBackPressedSupport() find a loaded "insert_back" ad.
    if (isBackAdEnabled()) {
      AdmobManager.getInstance(this).preloadAds("insert_back");
    }
  }
}

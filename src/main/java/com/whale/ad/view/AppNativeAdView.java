package com.whale.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The container a native ad is bound to. The ad has no assets to lay out, so it binds blank.
 */
public class AppNativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public AppNativeAdView(Context context) {
        super(context);
    }

    public AppNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        requestLayout();
    }
}

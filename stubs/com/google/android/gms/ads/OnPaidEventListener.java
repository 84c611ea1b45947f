// Stand-in for Google Mobile Ads' OnPaidEventListener (the stand-in's ads earn nothing).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}

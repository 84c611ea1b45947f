// Stand-in for Unity Ads' SCAR signal collector interface (an obfuscated name).
package qc;

import android.content.Context;

import com.unity3d.scar.adapter.common.b_2;

public interface c_2 {
    void c(Context context, boolean isInterstitial, b_2 adapterListener, f_2 signalCallback);

    void d(Context context, String placementId, boolean isInterstitial, b_2 adapterListener, f_2 signalCallback);
}

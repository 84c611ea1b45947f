// Stand-in for Unity Ads' SCAR signal collector base (an obfuscated name): reports a collection error.
package qc;

import com.unity3d.scar.adapter.common.b_2;

public abstract class e_2 {
    public void e(String error, b_2 adapterListener, f_2 signalCallback) {
        adapterListener.handleError(error);
        signalCallback.onFailure(error);
    }
}

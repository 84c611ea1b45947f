/*
 * Requests ad query signals for a placement and routes the result back through the listeners
 * supplied by the caller. The call without a placement id reports a fixed error instead of
 * requesting anything. The call with one starts an asynchronous generation, and its result arrives
 * through a QueryInfoCallback that wraps the caller's listeners.
 */
package app.ads.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;

import qc.c_2;
import qc.d_2;
import qc.e_2;
import qc.f_2;
import qc.g_2;

public class ScarSignalProvider extends e_2 implements c_2 {

    public g_2<QueryInfo> callback;

    public ScarSignalProvider(g_2<QueryInfo> callback) {
        this.callback = callback;
    }


    @Override
    public void c(Context context, boolean isInterstitial, b_2 adapterListener, f_2 signalCallback) {
        String error = "GMA v1920 - SCAR signal retrieval required a placementId";
        e(error, adapterListener, signalCallback);
    }

    @Override
    public void d(Context context, String placementId, boolean isInterstitial, b_2 adapterListener, f_2 signalCallback) {
        final AdRequest request = new AdRequest.Builder().build();
        // Any false flag yields REWARDED; no third format can be chosen here.
        AdFormat format = isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        // The adapter listener, the stored callback and the signal callback are bundled into one
        // listener, which is what the QueryInfoCallback reports to.
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(placementId, new d_2<>(adapterListener, this.callback, signalCallback));
        QueryInfo.generate(context, format, request, queryInfoCallback);
    }
}

// Stand-in for Unity Ads' SCAR signal listener (an obfuscated name): stores each query info and hands
// its query to the signals callback; failures go to the adapter and the callback.
package qc;

import com.unity3d.scar.adapter.common.b_2;

public class d_2<T> implements a_2<T> {
    private final b_2 adapterListener;
    private final g_2<T> store;
    private final f_2 signalCallback;

    public d_2(b_2 adapterListener, g_2<T> store, f_2 signalCallback) {
        this.adapterListener = adapterListener;
        this.store = store;
        this.signalCallback = signalCallback;
    }

    @Override
    public void onFailure(String error) {
        adapterListener.handleError(error);
        signalCallback.onFailure(error);
    }

    @Override
    public void a(String placementId, String query, T info) {
        store.put(placementId, info);
        signalCallback.onSuccess(query);
    }
}

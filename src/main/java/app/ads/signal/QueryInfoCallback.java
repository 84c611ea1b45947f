/*
 * Receives the outcome of a query-info generation and hands it to the stored listener, tagging a
 * success with the placement id captured at construction.
 */
package app.ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String placementId;

    public qc.a_2 signalListener;

    public QueryInfoCallback(String placementId, qc.a_2 signalListener) {
        super();
        this.placementId = placementId;
        this.signalListener = signalListener;
    }

    @Override
    public void onFailure(String error) {
        signalListener.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo info) {
        // Passes both the query string and the whole QueryInfo, so the listener gets the raw
        // object as well as its query.
        signalListener.a(placementId, info.getQuery(), info);
    }
}

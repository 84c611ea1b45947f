// Stand-in for Google Mobile Ads' QueryInfo: generating one succeeds on the main Looper with a fresh
// random query string.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankAd;

import java.util.UUID;

public class QueryInfo {
    private final String query;

    QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback cb) {
        BlankAd.post(() -> cb.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + UUID.randomUUID())));
    }

    public String getQuery() {
        return query;
    }
}

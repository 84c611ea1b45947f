/*
 * Runs zzl() on the field a of the given FirebaseAnalytics when called, so the lookup can be
 * handed to an executor or task API; the result is returned as is and may be null.
 */
package analytics;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        return analytics.a.zzl();
    }
}

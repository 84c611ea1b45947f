// Stand-in for the billing-init hook MainActivity runs: it grants nothing, it logs the call.
package security.guard;

import android.content.Context;
import android.util.Log;

public class InAppBillingInit {
    public static void init(Context context) {
        Log.d("InAppBillingInit", "init " + context.getClass().getSimpleName());
    }
}

// Stand-in for the UMP consent SDK's ConsentForm (only its dismissed listener is used).
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

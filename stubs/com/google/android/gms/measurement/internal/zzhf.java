// Stand-in for Firebase Analytics' event listener interface (an obfuscated SDK type).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzhf {
    void onEvent(String origin, String name, Bundle params, long time);
}

// Stand-in for the Facebook SDK's settings class (an obfuscated name); S(boolean) is the one toggle
// the app sets. The value is only kept.
package com.facebook;

public class n_2 {
    public static volatile boolean enabled;

    public static void S(boolean value) {
        enabled = value;
    }
}

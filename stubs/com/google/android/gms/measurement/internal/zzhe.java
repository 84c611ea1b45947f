// Stand-in for Firebase Analytics' event interceptor type (an obfuscated SDK type; only held).
package com.google.android.gms.measurement.internal;

public interface zzhe {
}

// Stand-in for Firebase Analytics' measurement interface (an obfuscated SDK type), the one that
// analytics.AnalyticsDelegate implements.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzik {
    int zza(String name);
    long zzb();
    Object zzg(int index);
    String zzh();
    String zzi();
    String zzj();
    String zzk();
    List zzm(String origin, String prefix);
    Map zzo(String origin, String prefix, boolean internal);
    void zzp(String adUnitId);
    void zzq(String name, String origin, Bundle params);
    void zzr(String adUnitId);
    void zzs(String origin, String name, Bundle params);
    void zzt(String origin, String name, Bundle params, long time);
    void zzu(zzhf listener);
    void zzv(Bundle property);
    void zzw(zzhe interceptor);
    void zzx(zzhf listener);
}

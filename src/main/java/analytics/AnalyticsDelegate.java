/*
 * Adapts a zzef object to the zzik interface by passing each interface call to one method of the
 * wrapped delegate and returning its result unchanged. The method names on the two sides do not
 * match, so each override below fixes one pairing. The class keeps no state besides the delegate
 * and adds no checks, defaults or null handling of its own.
 */
package analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzik;

import java.util.List;
import java.util.Map;

public final class AnalyticsDelegate implements zzik {
   /**
    * Receives every forwarded call; it is set once in the constructor and never replaced.
    */
   public final zzef delegate;

   public AnalyticsDelegate(zzef delegate) {
      this.delegate = delegate;
   }

   @Override
   public final int zza(String name) {
      return this.delegate.zza(name);
   }

   @Override
   public final long zzb() {
      return this.delegate.zzb();
   }

   @Nullable
   @Override
   public final Object zzg(int index) {
      // zzg forwards to zzi on the delegate, passing the same index.
      return this.delegate.zzi(index);
   }

   @Nullable
   @Override
   public final String zzh() {
      // The four no-argument String getters map in order: zzh to zzm, zzi to zzn, zzj to zzo and
      // zzk to zzp.
      return this.delegate.zzm();
   }

   @Nullable
   @Override
   public final String zzi() {
      return this.delegate.zzn();
   }

   @Nullable
   @Override
   public final String zzj() {
      return this.delegate.zzo();
   }

   @Nullable
   @Override
   public final String zzk() {
      return this.delegate.zzp();
   }

   @Override
   public final List zzm(@Nullable String first, @Nullable String second) {
      // Both strings may be null and are passed through as they are; the returned List is the
      // delegate's own.
      return this.delegate.zzq(first, second);
   }

   @Override
   public final Map zzo(@Nullable String first, @Nullable String second, boolean flag) {
      return this.delegate.zzr(first, second, flag);
   }

   @Override
   public final void zzp(String name) {
      this.delegate.zzv(name);
   }

   @Override
   public final void zzq(String first, @Nullable String second, @Nullable Bundle bundle) {
      this.delegate.zzw(first, second, bundle);
   }

   @Override
   public final void zzr(String name) {
      this.delegate.zzx(name);
   }

   @Override
   public final void zzs(String first, String second, Bundle bundle) {
      this.delegate.zzz(first, second, bundle);
   }

   @Override
   public final void zzt(String first, String second, Bundle bundle, long value) {
      this.delegate.zzA(first, second, bundle, value);
   }

   @Override
   public final void zzu(zzhf listener) {
      // zzu registers the listener through zzC, and zzx, at the end of the class, passes the same
      // listener type to zzP.
      this.delegate.zzC(listener);
   }

   @Override
   public final void zzv(Bundle bundle) {
      this.delegate.zzE(bundle);
   }

   @Override
   public final void zzw(zzhe handler) {
      this.delegate.zzK(handler);
   }

   @Override
   public final void zzx(zzhf listener) {
      this.delegate.zzP(listener);
   }
}

// Stand-in for Firebase Analytics' measurement store (an obfuscated SDK class): events, user and
// conditional properties are kept in memory; listeners hear each logged event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class zzef {
    public static class Event {
        public final String origin, name;
        public final Bundle params;
        public final long time;

        Event(String origin, String name, Bundle params, long time) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.time = time;
        }
    }

    public final List<Event> events = new ArrayList<>();
    private final List<Bundle> conditional = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<zzhf> listeners = new ArrayList<>();
    private final String appInstanceId = UUID.randomUUID().toString();
    private final long sessionId = System.currentTimeMillis() / 1000;
    private zzhe interceptor;
    private long nextEventId = 1;

    public int zza(String origin) {
        return 25;
    }

    public synchronized long zzb() {
        return nextEventId++;
    }

    public Object zzi(int flag) {
        return null;
    }

    public String zzl() {
        return appInstanceId;
    }

    public Long zzh() {
        return sessionId;
    }

    public String zzm() {
        return appInstanceId;
    }

    public String zzn() {
        return null;
    }

    public String zzo() {
        return null;
    }

    public String zzp() {
        return null;
    }

    public synchronized List<Bundle> zzq(String origin, String prefix) {
        return new ArrayList<>(conditional);
    }

    public synchronized Map<String, Object> zzr(String origin, String prefix, boolean internal) {
        return new HashMap<>(userProperties);
    }

    public void zzv(String adUnitId) {
    }

    public void zzx(String adUnitId) {
    }

    public synchronized void zzw(String name, String origin, Bundle params) {
        conditional.removeIf(b -> name.equals(b.getString("name")));
    }

    public void zzz(String origin, String name, Bundle params) {
        zzA(origin, name, params, System.currentTimeMillis());
    }

    public void zzA(String origin, String name, Bundle params, long time) {
        List<zzhf> heard;
        synchronized (this) {
            events.add(new Event(origin, name, params, time));
            heard = new ArrayList<>(listeners);
        }
        for (zzhf l : heard) l.onEvent(origin, name, params, time);
    }

    public synchronized void zzC(zzhf listener) {
        listeners.add(listener);
    }

    public synchronized void zzP(zzhf listener) {
        listeners.remove(listener);
    }

    public synchronized void zzE(Bundle property) {
        conditional.add(property);
    }

    public synchronized void zzK(zzhe interceptor) {
        this.interceptor = interceptor;
    }
}

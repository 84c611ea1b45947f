// Stand-in for Unity Ads' SCAR signal store (an obfuscated name): the latest query info per placement.
package qc;

import java.util.HashMap;
import java.util.Map;

public class g_2<T> {
    private final Map<String, T> byPlacement = new HashMap<>();

    public synchronized void put(String placementId, T info) {
        byPlacement.put(placementId, info);
    }
}

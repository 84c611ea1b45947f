/*
 * Lists the app's ad placements, each holding an ad unit id, a lookup key and a numeric format
 * code. Lookups scan the constants by id or by key. The setters change the shared constant itself
 * for every caller.
 */
package ads;

/**
 * Format codes used: 1 for the native placements, 2 for interstitial, 3 for open, 5 for the
 * rewarded ones.
 */
public enum AdUnit{
    NATIVE_OTHER(
            "ca-app-pub-0000000000000000/0000000001", "NATIVE_OTHER", 1),
    NATIVE_DELETE_DUPLICATE(
            "ca-app-pub-0000000000000000/0000000002", "NATIVE_DELETE_DUPLICATE", 1),
    INTERSTITIAL_OTHER(
            "ca-app-pub-0000000000000000/0000000003", "INTERSTITIAL_OTHER", 2),
    INTERSTITIAL_BACK(
            "ca-app-pub-0000000000000000/0000000004","INTERSTITIAL_BACK", 2),
    INTERSTITIAL_VIEW(
            "ca-app-pub-0000000000000000/0000000005","INTERSTITIAL_VIEW", 2),
    INTERSTITIAL_DELETE_DUPLICATE(
            "ca-app-pub-0000000000000000/0000000006","INTERSTITIAL_DELETE_DUPLICATE", 2),
    OPEN_SPLASH(
            "ca-app-pub-0000000000000000/0000000007","OPEN_SPLASH", 3),
    REWARDED_DELETE_DUPLICATE(
            "ca-app-pub-0000000000000000/0000000008","REWARDED_DELETE_DUPLICATE", 5),
    REWARDED_OTHER(
            "ca-app-pub-0000000000000000/0000000009","REWARDED_OTHER", 5);

    private String adUnitId;
    private String key;
    private int type;

    AdUnit(String adUnitId, String key, int type){
        this.adUnitId = adUnitId;
        this.key = key;
        this.type = type;
    }

    /**
     * Builds a new array on each call with all nine constants in declaration order, so callers may
     * change it without affecting the enum.
     */
    public static AdUnit[] getAll(){
        return new AdUnit[]{
                NATIVE_OTHER,
                NATIVE_DELETE_DUPLICATE,
                INTERSTITIAL_OTHER,
                INTERSTITIAL_BACK,
                INTERSTITIAL_VIEW,
                INTERSTITIAL_DELETE_DUPLICATE,
                OPEN_SPLASH,
                REWARDED_DELETE_DUPLICATE,
                REWARDED_OTHER
        };
    }

    /**
     * Linear scan over values(); the first match wins, and null is returned when nothing matches,
     * including for a null argument, because equals is called on the stored id.
     */
    public static AdUnit getEnum(String adUnitId){
        for (AdUnit unit : AdUnit.values()) {
            if(unit.adUnitId.equals(adUnitId)){
                return unit;
            }
        }
        return null;
    }

    /**
     * Same scan as getEnum but compares keys; returns null when no key matches.
     */
    public static AdUnit getEnumForKey(String key){
        for (AdUnit unit : AdUnit.values()) {
            if(unit.key.equals(key)){
                return unit;
            }
        }
        return null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getKey() {
        return key;
    }

    public int getType(){
        return type;
    }

    /**
     * Changes the id on the shared constant, so later getEnum calls match the new id and no longer
     * match the old one.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

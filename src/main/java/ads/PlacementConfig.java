/*
 * Gson fills these fields from the placement JSON by their SerializedName keys. Each list holds
 * the ad units of one placement, and the getters hand back the parsed lists as they are.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ad placement config (JSON): the cache time, and the ad units of each
 * placement.
 */
public class PlacementConfig {
    /**
     * A key missing from the JSON leaves cacheTime at 0 and that list field null, so callers must
     * check each list for null before using it.
     */
    @SerializedName("cache_time") private long cacheTime;
    @SerializedName("open_splash") private List<AdUnit> openSplash;
    @SerializedName("insert_other") private List<AdUnit> insertOther;
    @SerializedName("insert_back") private List<AdUnit> insertBack;
    @SerializedName("insert_view") private List<AdUnit> insertView;
    @SerializedName("insert_rep") private List<AdUnit> insertRep;
    @SerializedName("rewarded_other") private List<AdUnit> rewardedOther;
    @SerializedName("rewarded_rep") private List<AdUnit> rewardedRep;
    @SerializedName("native_other") private List<AdUnit> nativeOther;
    @SerializedName("native_rep") private List<AdUnit> nativeRep;

    public long getCacheTime() { return cacheTime; }
    public List<AdUnit> getOpenSplash() { return openSplash; }
    public List<AdUnit> getInsertOther() { return insertOther; }
    public List<AdUnit> getInsertBack() { return insertBack; }
    public List<AdUnit> getInsertView() { return insertView; }
    public List<AdUnit> getInsertRep() { return insertRep; }
    public List<AdUnit> getRewardedOther() { return rewardedOther; }
    public List<AdUnit> getRewardedRep() { return rewardedRep; }
    public List<AdUnit> getNativeOther() { return nativeOther; }
    public List<AdUnit> getNativeRep() { return nativeRep; }

    /**
     * One ad unit with its id, priority and style string, each read straight from the JSON.
     * Nothing here sorts units by priority or checks the style value.
     */
    public static class AdUnit {
        @SerializedName("id") private String id;
        @SerializedName("priority") private int priority;
        @SerializedName("style") private String style;

        public String getId() { return id; }
        public int getPriority() { return priority; }
        public String getStyle() { return style; }
    }
}

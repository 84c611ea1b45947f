// Stand-in for Unity Ads' SCAR signal listener (an obfuscated name): one query-info result per placement.
package qc;

public interface a_2<T> {
    void onFailure(String error);

    void a(String placementId, String query, T info);
}

// Stand-in for Unity Ads' SCAR signals callback (an obfuscated name).
package qc;

public interface f_2 {
    void onSuccess(String signal);

    void onFailure(String error);
}

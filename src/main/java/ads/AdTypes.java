/*
 * Defines string constants naming the ad formats, plus an annotation for marking such values that
 * is kept only in source and dropped at compile time.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdTypes {

    public static final String NATIVE = "native";
    public static final String INTERSTITIAL = "interstitial";
    public static final String OPEN_AD = "open_ad";
    public static final String REWARDED = "rewarded";
    public static final String REWARDED_INTERSTITIAL = "rewarded_interstitial";

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypeDef {}
}

/*
 * Final class whose registerCallback takes a BillingCallback but has an empty body.
 */
package app.purchase;

public final class BillingUtils {
    public static void registerCallback(BillingCallback callback) {
    }
}

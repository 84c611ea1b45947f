// Stand-in for Play Billing's PurchaseHistoryRecord: the app only names the type.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}

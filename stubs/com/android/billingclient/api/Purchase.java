// Stand-in for Play Billing's Purchase (the app calls its getters under their shrunk names:
// f() products, g() purchase state, i() purchase token, c() order id).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId, token;
    private final int state;
    private final List<String> products;
    boolean acknowledged;

    public Purchase(String orderId, String token, int state, List<String> products) {
        this.orderId = orderId;
        this.token = token;
        this.state = state;
        this.products = products;
    }

    public List<String> f() { return products; }

    public int g() { return state; }

    public String i() { return token; }

    public String c() { return orderId; }
}

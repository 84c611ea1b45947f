// Stand-in for Play Billing's ProductDetails under the shrunk names the app uses: field c product id,
// c() one-time offer (a_2), field l subscription offers (e_2, whose d.a() lists pricing phases b_2).
package com.android.billingclient.api;

import java.util.List;

public class b0_2 {
    public final String c;
    public final List<e_2> l;
    private final a_2 oneTime;

    public b0_2(String productId, a_2 oneTime, List<e_2> offers) {
        this.c = productId;
        this.oneTime = oneTime;
        this.l = offers;
    }

    public a_2 c() { return oneTime; }

    /** A price: a formatted, b micros, c currency code. */
    public static class a_2 {
        public final String a;
        public final long b;
        public final String c;

        public a_2(String formatted, long micros, String currency) {
            a = formatted;
            b = micros;
            c = currency;
        }
    }

    /** A pricing phase. */
    public static class b_2 extends a_2 {
        public b_2(String formatted, long micros, String currency) {
            super(formatted, micros, currency);
        }
    }

    /** The pricing phases of an offer. */
    public static class d_2 {
        private final List<b_2> phases;

        public d_2(List<b_2> phases) { this.phases = phases; }

        public List<b_2> a() { return phases; }
    }

    /** A subscription offer. */
    public static class e_2 {
        public final d_2 d;

        public e_2(d_2 phases) { d = phases; }
    }
}

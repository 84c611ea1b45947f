package com.solrenia.seach.util;

import java.util.HashMap;
import java.util.Map;

/** Fallback exchange rates (units of a currency per euro) for when the rate server gives none. */
public class CurrencyRates {
    private static final Map<String, Double> RATES = new HashMap<>();

    static {
        String[] codes = {"EUR", "USD", "GBP", "JPY", "CNY", "INR", "BRL", "CAD", "AUD", "KRW", "RUB", "MXN", "CHF", "TRY", "IDR"};
        double[] rates = {1, 1.08, 0.86, 160, 7.8, 90, 5.5, 1.47, 1.65, 1450, 100, 18.5, 0.95, 35, 17300};
        for (int i = 0; i < codes.length; i++) RATES.put(codes[i], rates[i]);
    }

    /** Unknown or null currencies give 1.0. */
    public static double getDefaultRate(String currency) {
        Double rate = currency == null ? null : RATES.get(currency.toUpperCase());
        return rate == null ? 1.0 : rate;
    }
}

/*
 * CurrencyModelBean is a getter-only holder whose data items each pair a currency string with a
 * double valueNum.
 */
package com.solrenia.seach.model;

import java.util.List;

/** Server reply with exchange rates. */
public class CurrencyModelBean {
    private List<CurrencyItem> data;

    public List<CurrencyItem> getData() { return data; }

    public static class CurrencyItem {
        private double valueNum;
        private String currency;

        public double getValueNum() { return valueNum; }
        public String getCurrency() { return currency; }
    }
}

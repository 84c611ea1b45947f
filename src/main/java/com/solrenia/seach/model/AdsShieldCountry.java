/*
 * AdsShieldCountry is a getter-only holder whose data items each carry a shieldCountry and a
 * noAdsCountry string; ControllerModel keeps such a list through setAdsShieldBean.
 */
package com.solrenia.seach.model;

import java.util.List;

/** Server reply naming the countries without ads. */
public class AdsShieldCountry {
    private List<Data> data;

    public List<Data> getData() { return data; }

    public static class Data {
        private String shieldCountry;
        private String noAdsCountry;

        public String getShieldCountry() { return shieldCountry; }
        public String getNoAdsCountry() { return noAdsCountry; }
    }
}

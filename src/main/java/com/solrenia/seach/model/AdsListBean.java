/*
 * AdsListBean is a getter-only holder: data is the list of items, and each item carries a store
 * link, an icon URL and an apk name as strings.
 */
package com.solrenia.seach.model;

import java.util.List;

/** Server reply listing promoted apps. */
public class AdsListBean {
    private List<Data> data;

    public List<Data> getData() { return data; }

    public static class Data {
        private String googleUrl;
        private String iconUrl;
        private String apkName;

        public String getGoogleUrl() { return googleUrl; }
        public String getIconUrl() { return iconUrl; }
        public String getApkName() { return apkName; }
    }
}

/*
 * Builds GET requests to an application server through OkHttpUtils and delivers each response to
 * the caller's StringCallback. Every address comes from url, which lets a system property replace
 * the base while keeping each endpoint's path.
 */
package network;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public  class AppServerApi {
    public static final String BASE_URL = "http://www.appserver.example/";
    public static final String AD_LIST_URL = "http://www.appserver.example/appAdList?";
    public static final String RATE_URL = "http://www.appserver.example/app/getrate/curr";
    public static final String SHIELD_COUNTRY_URL = "http://www.appserver.example/common/shieldcountry?";
    /** The system property that sets the server's base address (default BASE_URL); read per call. */
    public static final String BASE_URL_PROPERTY = "app.server.base";

    /**
     * Drops as many leading characters as BASE_URL has and prefixes the current property value, so
     * RATE_URL keeps its path app/getrate/curr after whatever base is set. The argument must start
     * with BASE_URL, and a replacement base needs its trailing slash.
     */
    public static String url(String fixed) {
        return System.getProperty(BASE_URL_PROPERTY, BASE_URL) + fixed.substring(BASE_URL.length());
    }

    public static void getRate(String currency,StringCallback stringCallback){
        OkHttpUtils.get()
                .url(url(RATE_URL))
                .addParams("currency",currency)
                .build()
                .execute(stringCallback);
    }
    /**
     * Sends fixed application, channel and type values; only the tag varies, and it is attached to
     * the request.
     */
    public static void getAdList(String tag,StringCallback stringCallback){
        OkHttpUtils
                .get()
                .url(url(AD_LIST_URL))
                .addParams("applicationId","all")
                .addParams("channel","G_RestoreData")
                .addParams("type","3")
                .tag(tag)
                .build()
                .execute(stringCallback);
    }

    public static void  getShieldCountry(String applicationId,String channel,StringCallback stringCallback){
        OkHttpUtils.get()
                .url(url(SHIELD_COUNTRY_URL))
                .addParams("applicationId",applicationId)
                .addParams("channel",channel)
                .build()
                .execute(stringCallback);
    }
}

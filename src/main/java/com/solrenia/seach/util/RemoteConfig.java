/*
 * Fetches three kinds of remote settings through AppServerApi callbacks and stores the results in
 * ControllerModel, ShareContentProvider and Prefs. Each fetch method returns at once; the work
 * happens later in onResponse or onError. fetchAds and fetchAdsShield ignore errors and unreadable
 * bodies, which leaves earlier values in place. fetchExchangeRate stores
 * CurrencyRates.getDefaultRate when the request, the Base64 decode or the JSON parse fails. The
 * class keeps no state besides the log tag and one lazily created instance.
 */
package com.solrenia.seach.util;

import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.solrenia.seach.model.AdsListBean;
import com.solrenia.seach.model.AdsShieldCountry;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.CurrencyModelBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import network.AppServerApi;
import okhttp3.Call;
import prefs.Prefs;
import share.ShareContentProvider;

public class RemoteConfig {
    public final String tag = "RemoteUtils";
    public static RemoteConfig instance;

    public RemoteConfig() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls make a single
     * instance.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public void fetchAds() {
        // The first argument is this class's simple name, RemoteConfig.
        AppServerApi.getAdList(getClass().getSimpleName(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A null or empty body is dropped before parsing.
                if (TextUtils.isEmpty(response)) return;

                try {
                    // Any parse error or unexpected shape falls into the empty catch below, so
                    // nothing is stored.
                    AdsListBean adsListBean = new Gson().fromJson(response, AdsListBean.class);
                    List<AdsListBean.Data> data = adsListBean.getData();
                    // Only the first entry supplies the URL, icon URL and APK name. Each value is
                    // written only when it is non-empty, so an empty field keeps the earlier
                    // value.
                    if (data != null && data.size() > 0) {
                        String googlePlay = data.get(0).getGoogleUrl();
                        String iconUrl = data.get(0).getIconUrl();
                        String apkName = data.get(0).getApkName();
                        if (!TextUtils.isEmpty(googlePlay)) {
                            ShareContentProvider.setGooglePlayUrl(googlePlay);
                        }
                        if (!TextUtils.isEmpty(iconUrl)) {
                            ControllerModel.getInstance().setIconUrl(iconUrl);
                        }
                        if (!TextUtils.isEmpty(apkName)) {
                            ControllerModel.getInstance().setApkName(apkName);
                        }
                        // The whole list is saved under the AdsListBean key, whatever the first
                        // entry's fields held.
                        Prefs.put("AdsListBean", data);
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    public void fetchExchangeRate(final String currency) {
        // currency is captured by the callback so every failure path can store that code's default
        // rate.
        AppServerApi.getRate(currency, new StringCallback() {
            // A failed request stores the default rate for the requested currency.
            @Override
            public void onError(Call call, Exception e, int id) {
                //exchange rate
                ControllerModel.setExchangeRate(currency, CurrencyRates.getDefaultRate(currency));
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty or null body returns without storing anything, not even the default
                // rate.
                if (response == null || response.isEmpty()) return;

                String currencyDecode;
                try {
                    // The body is Base64 text. It is decoded to bytes and then built into a string
                    // with the platform default charset.
                    currencyDecode = new String(Base64.decode(response.getBytes(), Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                    //exchange rate
                    ControllerModel.setExchangeRate(currency, CurrencyRates.getDefaultRate(currency));
                    return;
                }

                LogUtils.wTag(tag, "currency: " + currencyDecode);
                // Bad JSON after a good decode falls back to the default rate as well.
                CurrencyModelBean modelBean;
                try {
                    modelBean = GsonUtils.fromJson(currencyDecode, CurrencyModelBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    //exchange rate
                    ControllerModel.setExchangeRate(currency, CurrencyRates.getDefaultRate(currency));
                    return;
                }
                // Only the first item is used, and its rate is stored under the currency code the
                // response names. For example, a first item with currency EUR and valueNum 0.92
                // stores 0.92 for EUR. A null or empty data list stores nothing.
                if (modelBean != null && modelBean.getData() != null && modelBean.getData().size() != 0) {
                    CurrencyModelBean.CurrencyItem itemBean = modelBean.getData().get(0);
                    double valueNum = itemBean.getValueNum();
                    //exchange rate
                    ControllerModel.setExchangeRate(itemBean.getCurrency(), valueNum);
                }
            }
        });
    }

    public void fetchAdsShield() {
        AppServerApi.getShieldCountry("com.game.recycle.bin.restore.data", "G_RestoreData", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A null or empty body returns before parsing, leaving the stored shield data as
                // it was.
                if (TextUtils.isEmpty(response)) return;

                // Parse errors are caught and discarded, so the earlier shield data stays.
                try {
                    // Logs the raw response at debug level before parsing.
                    LogUtils.dTag(tag, "\u5e7f\u544a\u5c4f\u853d\u56fd\u5bb6: " + response);
                    AdsShieldCountry adsShieldCountry = new Gson().fromJson(response, AdsShieldCountry.class);
                    // Gson returns null when the body is the JSON literal null. That case logs a
                    // warning and stores nothing.
                    if (adsShieldCountry != null) {
                        ControllerModel.getInstance().setAdsShieldBean(adsShieldCountry.getData());
                    } else {
                        LogUtils.log(LogUtils.W, tag, "\u5e7f\u544a\u5c4f\u853d\u56fd\u5bb6\u65e0\u8fd4\u56de\u6570\u636e");
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}

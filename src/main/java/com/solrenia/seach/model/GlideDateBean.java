package com.solrenia.seach.model;

import android.view.View;

import com.bumptech.glide.RequestBuilder;

/** A thumbnail to load: the target view, the image url and the prepared request. */
public class GlideDateBean {
    private final View view;
    private final String url;
    private RequestBuilder<?> request;

    public GlideDateBean(View view, String url) {
        this.view = view;
        this.url = url;
    }

    public View getView() { return view; }
    public String getUrl() { return url; }
    public void setRequest(RequestBuilder<?> request) { this.request = request; }
}

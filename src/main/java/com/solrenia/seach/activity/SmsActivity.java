/*
 * Search screen for SMS that gives AbstractSearchActivity section id 3, the shared search_page
 * layout and an SmsRepository built on this activity as its model.
 */
package com.solrenia.seach.activity;

import com.solrenia.seach.R;

import app.sms.search.SmsRepository;

public class SmsActivity extends AbstractSearchActivity<SmsRepository> {

    @Override
    public int getSectionId() {
        // SmsDetailedActivity fetches this activity from ActivityRegistry under this same number.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_page;
    }

    @Override
    public void createModel() {
        model = new SmsRepository(this);
    }

    @Override
    public void onSearchStop() {

    }

    @Override
    public void initViews() {
        titleText.setText(R.string.main_video);
    }
}

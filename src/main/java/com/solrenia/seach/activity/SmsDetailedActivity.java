/*
 * Shows one SMS conversation as a chronological list with a date row before each day's messages.
 * onCreate finds the running SmsActivity through ActivityRegistry and takes the section and its
 * messages from that activity's repository. It then interleaves date header beans, sorts
 * everything by date and hands the list to the inner multi-type adapter. The adapter picks one of
 * three row layouts per item type and formats either a date alone or a message body with its clock
 * time.
 */
package com.solrenia.seach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.TimeUtils;

import recycle.scan.ActivityRegistry;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.solrenia.seach.R;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.SMSBean;
import com.solrenia.seach.model.SMSection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmsDetailedActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public SmsMessageAdapter adapter;
    public SMSection section;
    public TextView titleView;
    public RelativeLayout recoverLayout;

    /**
     * Applies a fixed-size, non-nested vertical list setup to the given view id and stores the
     * result in the recyclerView field as well as returning it. onCreate passes a cache size of 1.
     */
    public RecyclerView setupRecyclerView(SmsMessageAdapter adapter, @IdRes int viewResId, int cacheSize) {
        recyclerView = findViewById(viewResId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(cacheSize);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * This only changes how the recover area looks, opaque at 1.0 or faded to 0.1. Its click
     * handling is left as it is.
     */
    public void setRecoverEnabled(boolean enable) {
        if (enable) {
            recoverLayout.setAlpha(1.0f);
        } else {
            recoverLayout.setAlpha(0.1f);
        }
    }

    /**
     * The bar shows only the custom view inflated from resId, plus the up arrow. With no support
     * action bar it does nothing and returns null.
     */
    public ActionBar setupActionBar(@LayoutRes int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(resId);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
        return actionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.msm_detailed);
        setupActionBar(R.layout.sms_actionbar_layout);
        titleView = findViewById(R.id.bar_text);
        recoverLayout = findViewById(R.id.recove);

        Intent intent = getIntent();
        // A missing extra yields section id 0.
        long sectionId = intent.getLongExtra("sectionId", 0L);
        // The key 3 matches SmsActivity.getSectionId. The cast needs an SmsActivity to be
        // registered there, and its model supplies both the section and the messages below.
        SmsActivity parent = (SmsActivity) ActivityRegistry.getInstance().getController(3);
        try {
            section = parent.model.getSection(sectionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The conversation's address becomes the single-line title.
        titleView.setText(section.address);
        titleView.setSingleLine(true);

        StatusBarUtil.q(this, getResources().getColor(R.color.barColor));

        // Insert a date header item before the first message of each day
        Set<Long> seenDays=new HashSet<>();
        List<SMSBean> smsBeans=new ArrayList<>();
        for (Bean message : parent.model.getMessages(section)) {
            long date = TimeUtils.startOfDay(message.date);
            if (!seenDays.contains(date)) {
                seenDays.add(date);
                SMSBean smsBean=new SMSBean(date);
                smsBeans.add(smsBean);
            }
            // Every item from getMessages must be an SMSBean, or this cast throws.
            smsBeans.add((SMSBean) message);
        }

        try {
            // Headers and messages are ordered together by getDate, ascending. Collections.sort is
            // stable, so a header added just before a message with an equal date stays ahead of
            // it.
            Collections.sort(smsBeans, new Comparator<SMSBean>() {
                @Override
                public int compare(SMSBean first, SMSBean second) {
                    // Null entries sort before all others, and two nulls compare equal.
                    if (first == null && second == null) {
                        return 0;
                    }
                    if (first == null) {
                        return -1;
                    }
                    if (second == null) {
                        return 1;
                    }
                    return Long.compare(first.getDate(), second.getDate());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter = new SmsMessageAdapter(smsBeans);
        recyclerView = setupRecyclerView(this.adapter, R.id.rc_list, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupActionBar arrives as android.R.id.home and closes this
        // screen.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps item type 1 and 2 to the two message bubble layouts and type 3 to a date row. All three
     * layouts share a time view id.
     */
    public class SmsMessageAdapter extends BaseMultiItemQuickAdapter<SMSBean, BaseViewHolder> {

        /**
         * The pattern uses the 12-hour clock with an AM/PM marker, so 14:05 prints as 02:05 PM in
         * an English locale. The date pattern prints, say, 2021-03-04.
         */
        public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public SmsMessageAdapter(List<SMSBean> data) {
            super(data);
            addItemType(1, R.layout.item_detailed_msg_list_left);
            addItemType(2, R.layout.item_detailed_msg_list_right);
            addItemType(3, R.layout.item_detailed_msg_list_time);
        }

        @Override
        public void convert(BaseViewHolder helper, SMSBean item) {
            if (3 == item.getItemType()) {
                // The long date is boxed, and DateFormat.format(Object) reads a Number as epoch
                // milliseconds.
                helper.setText(R.id.time, dateFormat.format(item.getDate()));
            } else {
                helper.setText(R.id.body, item.getBody()).setText(R.id.time, timeFormat.format(item.getDate()));
            }
        }
    }
}

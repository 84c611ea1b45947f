/*
 * SMSection is built with an item layout only. Each bind reads the SMSBean at that position from
 * the shown list, puts the section's address on every row together with that message's body, and
 * hands the section's id to the detail screen so it can find the section.
 */
package com.solrenia.seach.model;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.seach.R;
import com.solrenia.seach.activity.AbstractSearchActivity;
import com.solrenia.seach.activity.SmsDetailedActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

/** The messages of one address; its row shows the address and a shown message, a tap opens the talk. */
public class SMSection extends AbstractSection {
    public String address;
    private final AbstractSearchActivity activity;

    public SMSection(AbstractSearchActivity activity, String address, long date, ArrayList list) {
        super(SectionParameters.builder().itemResourceId(R.layout.item_sms_section).build(), date, list);
        this.activity = activity;
        this.address = address;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // ViewHolder is abstract, so an empty anonymous subclass is used, and the views are looked
        // up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every shown entry is an SMSBean; any other entry would throw
        // ClassCastException.
        SMSBean bean = (SMSBean) list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_address)).setText(address);
        ((TextView) holder.itemView.findViewById(R.id.tv_body)).setText(bean.getBody());
        // The listener is set again on every bind because holders are recycled. sectionId is the
        // per-process counter id from AbstractSection.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, SmsDetailedActivity.class).putExtra("sectionId", getId())));
    }
}

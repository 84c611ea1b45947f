/*
 * Reads the device's SMS store into sections grouped by sender address and filters them for a
 * search screen. loadSms fills sections: each section's copy list keeps every message, while its
 * visible list keeps only the newest. filterSections rebuilds each visible list from the copy or
 * from loadPreview, refills the adapter and reports emptiness and counts back to the activity. The
 * activity, sections, query and settings fields come from the SearchModel base class.
 */
package app.sms.search;

import android.database.Cursor;
import android.net.Uri;

import com.solrenia.seach.activity.AbstractSearchActivity;
import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.SMSBean;
import com.solrenia.seach.model.SMSection;
import com.solrenia.seach.model.SmsSettingBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SmsRepository extends SearchModel<AbstractSearchActivity, SMSection, SmsSettingBean> {
    public SmsRepository(AbstractSearchActivity activity) {
        super(activity);
        // Replaces the settings object with a new SmsSettingBean, which isAppDisabled reads.
        settings = new SmsSettingBean();
    }

    @Override
    public boolean isMatching(Bean bean, String text) {
        // A null or empty query matches every message.
        if (text == null || text.equals("")) {
            return true;
        }
        SMSBean smsBean = (SMSBean) bean;
        // Case-sensitive substring match on the address, the body or the sender name, where a null
        // name simply does not match; for example, the query "hi" matches the body "hi there" but
        // not "Hi".
        if (!(smsBean.getAddress().contains(text) || smsBean.getBody().contains(text) || (smsBean.getPerson() != null && smsBean.getPerson().contains(text)))) {
            return false;
        }
        return true;
    }

    @Override
    public List<SMSection> filterSections(SectionedRecyclerViewAdapter adapter, String text) {
        // Sections are collected in the order they sit in sections, which is the order in which
        // loadSms first met each address.
        ArrayList result = new ArrayList();
        this.query = text;
        Iterator<SMSection> it = this.sections.iterator();
        while (it.hasNext()) {
            SMSection next = it.next();
            if (text.equals("")) {
                // Without a query each section only shows its first preview entry
                List list = loadPreview(next);
                // A section with an empty preview is left out, and its visible list is left as it
                // was.
                if (!list.isEmpty()) {
                    result.add(next);
                    next.clear();
                    next.getList().add((SMSBean) list.get(0));
                }
                continue;
            }
            // added tracks whether this section has matched yet, so its visible list is cleared
            // and the section added to result only once, on the first match.
            boolean added = false;
            // Matching scans the full copy, not the visible list, because the visible list is
            // cleared and rebuilt here; a section with no match keeps its old visible list but is
            // not shown.
            for (SMSBean smsBean : (List<SMSBean>) next.getCopy()) {
                if (isMatching(smsBean, text) && passesFilter(smsBean)) {
                    if (!added) {
                        next.clear();
                        result.add(next);
                    }
                    next.getList().add(smsBean);
                    added = true;
                }
            }
        }
        // The adapter is emptied and refilled from result, and total sums each shown section's num
        // counter.
        adapter.removeAllSections();
        int total = 0;
        for (int i = 0; i < result.size(); i++) {
            AbstractSection section = (AbstractSection) result.get(i);
            adapter.addSection(section);
            total += section.num.get();
        }
        // Reports whether nothing matched together with the summed count, then redraws, with
        // refreshState running last.
        this.activity.updateEmptyState(result.isEmpty(), total);
        adapter.notifyDataSetChanged();
        refreshState();
        return result;
    }

    @Override
    public boolean isAppDisabled() {
        // SMS search counts as disabled when the settings' appSwitch is false.
        return !this.settings.appSwitch;
    }

    @Override
    public void loadSms() {
        SMSection section;
        // Queries the SMS content provider for six columns, newest first, so the first message met
        // for an address is its latest.
        Cursor cursor = this.activity.getContentResolver().query(Uri.parse("content://sms/"), new String[]{"_id", "address", "person", "body", "date", "type"}, null, null, "date desc");
        if (cursor != null) {
            // totalCount counts all rows, and i counts every row read, including skipped ones, so
            // reported progress can jump past rows with a null address.
            this.totalCount = cursor.getCount();
            int i = 0;
            while (cursor.moveToNext()) {
                i++;
                // The date column is read as text and parsed as a long, while _id and type are
                // read as ints.
                SMSBean smsBean = new SMSBean(cursor.getInt(cursor.getColumnIndex("_id")), Long.parseLong(cursor.getString(cursor.getColumnIndex("date"))), cursor.getString(cursor.getColumnIndex("address")), cursor.getString(cursor.getColumnIndex("person")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getString(cursor.getColumnIndex("body")));
                if (smsBean.getAddress() != null) {
                    // Linear search for an existing section with this address; section stays null
                    // when none matches.
                    Iterator<SMSection> it = this.sections.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            section = it.next();
                            if (section.address.equals(smsBean.getAddress())) {
                                break;
                            }
                        } else {
                            section = null;
                            break;
                        }
                    }
                    if (section == null) {
                        // A new section takes the address and the date of the first message seen
                        // for it, which is the newest.
                        section = new SMSection(this.activity, smsBean.getAddress(), smsBean.getDate(), new ArrayList());
                        this.sections.add(section);
                    }
                    // Only a section's first message goes into its visible list, while every
                    // message goes into the copy; for example, three rows from one address leave
                    // one visible entry and three in the copy.
                    if (section.getList().isEmpty()) {
                        section.getList().add(smsBean);
                    }
                    section.getCopy().add(smsBean);
                    this.activity.updateProgress(i, this.totalCount);
                }
            }
            // The cursor is closed once all rows are read.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}

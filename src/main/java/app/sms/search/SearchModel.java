package app.sms.search;

import com.solrenia.seach.activity.AbstractSearchActivity;
import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.SettingBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The data behind a search screen: loads the entries into sections, then lists the sections whose
 * entries match the query and pass the screen's filter.
 */
public abstract class SearchModel<A extends AbstractSearchActivity, S extends AbstractSection, B extends SettingBean> {
    public final A activity;
    public B settings;
    public String query = "";
    public final List<S> sections = new ArrayList<>();
    public int totalCount;

    public SearchModel(A activity) {
        this.activity = activity;
    }

    public abstract boolean isMatching(Bean bean, String text);

    public abstract List<S> filterSections(SectionedRecyclerViewAdapter adapter, String text);

    public abstract boolean isAppDisabled();

    /** Reads every entry into the sections (a worker thread runs it). */
    public abstract void loadSms();

    /** The filter of the base settings lets every entry through; screens with more settings narrow it. */
    public boolean passesFilter(Bean bean) {
        return true;
    }

    /** The section's entries that pass the filter, in load order (newest first). */
    public List<Bean> loadPreview(S section) {
        List<Bean> list = new ArrayList<>();
        for (Object bean : section.getCopy()) {
            if (passesFilter((Bean) bean)) list.add((Bean) bean);
        }
        return list;
    }

    /** Tells the screen the search has ended. */
    public void refreshState() {
        activity.onSearchStop();
    }

    public S getSection(long sectionId) {
        for (S section : sections) {
            if (section.getId() == sectionId) return section;
        }
        throw new NoSuchElementException("No section " + sectionId);
    }

    /** Every entry of the section, whatever the query. */
    public List<Bean> getMessages(S section) {
        return new ArrayList<Bean>(section.getCopy());
    }
}

package com.solrenia.seach.model;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A dated group of a sectioned list: the entries shown (list, counted in num) and every entry of
 * the group (copy).
 */
public abstract class AbstractSection extends Section {
    private static final AtomicLong IDS = new AtomicLong();
    public final AtomicInteger num = new AtomicInteger();
    public final List list = new CountedList();
    public long date;
    private final List copy = new ArrayList();
    private final long id = IDS.incrementAndGet();

    protected AbstractSection(SectionParameters params, long date, List entries) {
        super(params);
        this.date = date;
        list.addAll(entries);
    }

    public long getDate() { return date; }

    public long getId() { return id; }

    public List getList() { return list; }

    public List getCopy() { return copy; }

    public void clear() { list.clear(); }

    public void addList(List<AlbumBean> albums) { list.addAll(albums); }

    /** Adds one entry to a section already shown and tells the adapter of the new row. */
    public void add(AlbumBean album, SectionedRecyclerViewAdapter adapter) {
        list.add(album);
        adapter.notifyItemInserted(adapter.getAdapterForSection(this).getSectionPosition() + (hasHeader() ? 1 : 0) + list.size() - 1);
    }

    @Override
    public int getContentItemsTotal() { return list.size(); }

    /** The shown entries; num follows their count. */
    private class CountedList extends ArrayList<Object> {
        @Override
        public boolean add(Object o) {
            num.incrementAndGet();
            return super.add(o);
        }

        @Override
        public boolean addAll(Collection<?> c) {
            num.addAndGet(c.size());
            return super.addAll(c);
        }

        @Override
        public void clear() {
            num.set(0);
            super.clear();
        }
    }
}

package com.solrenia.seach.model;

/** An entry of a search list, ordered by date. */
public class Bean {
    public long date;

    public long getDate() { return date; }
}

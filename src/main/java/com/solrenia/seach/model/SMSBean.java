/*
 * SMSBean inherits date from Bean and returns its itemType through MultiItemEntity, which is what
 * a multi-type adapter uses to pick the row layout.
 */
package com.solrenia.seach.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One message (itemType 1 received, 2 sent) or a date row (itemType 3). */
public class SMSBean extends Bean implements MultiItemEntity {
    private int id;
    private String address;
    private String person;
    private String body;
    private final int itemType;

    /**
     * A date row leaves id at 0 and address, person and body null.
     */
    public SMSBean(long date) {
        this.date = date;
        this.itemType = 3;
    }

    /**
     * type becomes the item type unchanged, so callers must pass 1 or 2; passing 3 would show the
     * message as a date row.
     */
    public SMSBean(int id, long date, String address, String person, int type, String body) {
        this.id = id;
        this.date = date;
        this.address = address;
        this.person = person;
        this.itemType = type;
        this.body = body;
    }

    public int getId() { return id; }
    public String getAddress() { return address; }
    public String getPerson() { return person; }
    public String getBody() { return body; }

    @Override
    public int getItemType() { return itemType; }
}

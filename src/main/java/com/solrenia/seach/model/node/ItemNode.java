/*
 * Holds one found file as a list entry. It reuses AlbumBean's file data from the constructor and
 * adds a checked flag, a recovery flag, a position index and a parent-node link. All of these are
 * plain fields with setters that do no checks.
 */
package com.solrenia.seach.model.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solrenia.seach.model.AlbumBean;

import java.util.List;

import annotations.Stub;

public class ItemNode extends AlbumBean {
    /**
     * Returns null instead of a child list, so this entry has no nested nodes of its own.
     */
    @Override
    @Stub
    public List<BaseNode> getChildNode() {
        return null;
    }

    private BaseNode parentNode;

    boolean checked = false;

    private boolean isRecovery;

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isRecovery() {
        return isRecovery;
    }

    public void setRecovery(boolean recovery) {
        isRecovery = recovery;
    }

    public BaseNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(BaseNode parentNode) {
        this.parentNode = parentNode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Passes all five values to AlbumBean unchanged. The added fields start at false, false, 0 and
     * null.
     */
    public ItemNode(int fileType, String path, long date, String extension, long sizeBytes) {
        super(fileType, path, date, extension, sizeBytes);
    }
}

/*
 * Groups file entries under one expandable header that carries a last-modified time and a checked
 * flag. getChildNode returns the stored child list directly. One constructor wraps a single node
 * in a new list; the other keeps the caller's list as given, so later changes the caller makes to
 * that list show through here. itemNode is kept apart from the children and is filled only by
 * setItemNode.
 */
package com.solrenia.seach.model.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

import annotations.Stub;

public class RootNode extends BaseExpandNode implements NodeFooterImp {

    @Override
    @Stub
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    private List<BaseNode> childNode;

    private BaseNode itemNode;

    /**
     * Set only by the constructors, since no setter exists.
     */
    private long lastModified;

    boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getLastModified() {
        return lastModified;
    }

    public BaseNode getItemNode() {
        return itemNode;
    }

    public void setItemNode(BaseNode itemNode) {
        this.itemNode = itemNode;
    }

    /**
     * Returns null, so no footer node is supplied under this header.
     */
    @Override
    @Stub
    public BaseNode getFooterNode() {
        return null;
    }

    /**
     * Builds a one-element child list. The node is added even when it is null, so the list size is
     * always 1 at first.
     */
    public RootNode(BaseNode itemNode, long lastModified) {
        this.childNode = new ArrayList<>();
        this.childNode.add(itemNode);
        this.lastModified = lastModified;
    }

    /**
     * Stores the given list itself without copying it; a null list leaves getChildNode returning
     * null.
     */
    public RootNode(List<BaseNode> childNodes, long lastModified) {
        this.childNode = childNodes;
        this.lastModified = lastModified;
    }

}

package com.solrenia.seach.model.duplicate;

/** Count and total size of the duplicates chosen for removal. */
public class DupFileSelectInfo {
    private int selectedCount;
    private long selectedSize;

    public int getSelectedCount() { return selectedCount; }
    public void setSelectedCount(int selectedCount) { this.selectedCount = selectedCount; }
    public long getSelectedSize() { return selectedSize; }
    public void setSelectedSize(long selectedSize) { this.selectedSize = selectedSize; }
}

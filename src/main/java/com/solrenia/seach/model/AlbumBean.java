/*
 * AlbumBean is an immutable leaf node for node-based adapters. The size is converted once in the
 * constructor, so getSize and getUnit always agree.
 */
package com.solrenia.seach.model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/** A found photo/video (fileType 0/1) with its size shown in KB or MB. */
public class AlbumBean extends BaseNode {
    private final int fileType;
    private final String path;
    private final long date;
    private final String extension;
    private final float size;
    private final String unit;

    public AlbumBean(int fileType, String path, long date, String extension, long sizeBytes) {
        this.fileType = fileType;
        this.path = path;
        this.date = date;
        this.extension = extension;
        // 1,048,576 bytes is the cutoff: 1,572,864 bytes gives 1.5 MB, while 512,000 bytes gives
        // 500.0 KB and 1,023 bytes about 0.999 KB.
        boolean mb = sizeBytes >= 1024 * 1024;
        this.size = mb ? sizeBytes / 1048576f : sizeBytes / 1024f;
        this.unit = mb ? "MB" : "KB";
    }

    /**
     * Returning null marks the node as a leaf with no children in the tree.
     */
    @Override
    public List<BaseNode> getChildNode() { return null; }

    public int getFileType() { return fileType; }
    public String getPath() { return path; }
    public long getDate() { return date; }
    public String getExtension() { return extension; }
    public float getSize() { return size; }
    public String getUnit() { return unit; }
}

/*
 * DuplicateBean serves both row kinds, and header decides which. isHeader overrides the library's
 * section entity, so the adapter picks the header or file layout from that field. A header row
 * uses titleGroup; a file row uses the file fields and selected. Unlike ScanBean, fileType is not
 * derived from fileTypeStr, so each must be set on its own.
 */
package com.solrenia.seach.model.duplicate;

import com.chad.library.adapter.base.entity.JSectionEntity;

/** A row of the duplicate list: a group header (titleGroup) or one file of a group. */
public class DuplicateBean extends JSectionEntity {
    private boolean header;
    private String titleGroup;
    private String filePath;
    private String fileExtension;
    private String fileName;
    private String fileTypeStr;
    private long fileSize;
    private long fileDate;
    private int fileType;
    /**
     * Starts false, so new file rows begin unselected.
     */
    private boolean selected;

    /**
     * header starts false, so a new bean is a file row until setHeader(true) is called.
     */
    @Override
    public boolean isHeader() { return header; }
    public void setHeader(boolean header) { this.header = header; }
    public String getTitleGroup() { return titleGroup; }
    public void setTitleGroup(String titleGroup) { this.titleGroup = titleGroup; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFileExtension() { return fileExtension; }
    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileTypeStr() { return fileTypeStr; }
    public void setFileTypeStr(String fileTypeStr) { this.fileTypeStr = fileTypeStr; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getFileDate() { return fileDate; }
    public void setFileDate(long fileDate) { this.fileDate = fileDate; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

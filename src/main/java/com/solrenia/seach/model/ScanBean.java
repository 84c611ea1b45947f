/*
 * ScanBean is filled either through the full constructor, which derives the numeric kind from the
 * type string, or through the empty constructor and setters. setFileType and setFileTypeStr are
 * independent, so changing one leaves the other as it was. fileName is never set by a constructor,
 * and recovery starts false.
 */
package com.solrenia.seach.model;

/** A found file: path, name, extension, size, date and kind (0 photo, 1 video, 2 other). */
public class ScanBean {
    private String filePath;
    private String fileExtension;
    private String fileName;
    private String fileTypeStr;
    private long fileSize;
    private long fileDate;
    private int fileType;
    private boolean recovery;

    /**
     * With this constructor fileType stays 0, which reads as a photo until it is set.
     */
    public ScanBean() {
    }

    public ScanBean(String fileTypeStr, String fileExtension, String filePath, long fileSize, long fileDate) {
        this.fileTypeStr = fileTypeStr;
        this.fileExtension = fileExtension;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.fileDate = fileDate;
        // The comparison is case-sensitive and made on the literal: "video" gives 1 and "photo"
        // gives 0, while "VIDEO", "doc" or null give 2 without throwing.
        this.fileType = "photo".equals(fileTypeStr) ? 0 : "video".equals(fileTypeStr) ? 1 : 2;
    }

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
    public boolean isRecovery() { return recovery; }
    public void setRecovery(boolean recovery) { this.recovery = recovery; }
}

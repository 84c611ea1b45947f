/*
 * PhotoListBean has only a constructor and getters, so each row is fixed once built. Its size
 * stays in raw bytes with no unit conversion, unlike AlbumBean, which converts in its constructor.
 */
package com.solrenia.seach.model;

/** A photo row: size in bytes, name, date text and image path. */
public class PhotoListBean {
    private long photoSize;
    private String photoName;
    private String photoData;
    private String photoIcon;

    public PhotoListBean(long photoSize, String photoName, String photoData, String photoIcon) {
        this.photoSize = photoSize;
        this.photoName = photoName;
        this.photoData = photoData;
        this.photoIcon = photoIcon;
    }

    public long getPhotoSize() { return photoSize; }
    public String getPhotoName() { return photoName; }
    public String getPhotoData() { return photoData; }
    public String getPhotoIcon() { return photoIcon; }
}

/*
 * VideoPhotoSettingBean is getter-only, and its defaults accept everything: a minimum of 0 KB,
 * empty type lists and a window from 0 to Long.MAX_VALUE.
 */
package com.solrenia.seach.model;

import java.util.ArrayList;
import java.util.List;

/** Photo/video filters: minimum size (KB), accepted extensions (empty = all), optional date window. */
public class VideoPhotoSettingBean extends SettingBean {
    private float sizeKb;
    private List<String> photoType = new ArrayList<>();
    private List<String> videoType = new ArrayList<>();
    /**
     * onlyDisplay starts false.
     */
    private boolean onlyDisplay;
    private long timeStart;
    /**
     * Long.MAX_VALUE leaves the window with no upper bound by default.
     */
    private long timeEnd = Long.MAX_VALUE;

    public float getSizeKb() { return sizeKb; }
    public List<String> getPhotoType() { return photoType; }
    public List<String> getVideoType() { return videoType; }
    public boolean isOnlyDisplay() { return onlyDisplay; }
    public long getTimeStart() { return timeStart; }
    public long getTimeEnd() { return timeEnd; }
}

package com.solrenia.seach.fragment;

/** Scan grid of the videos on the device (or on the SD card). */
public class ScanVideoFragment extends ScanMediaFragment {
    public static ScanVideoFragment newInstance(boolean isSdCard) {
        ScanVideoFragment fragment = new ScanVideoFragment();
        fragment.setArguments(args("video", isSdCard));
        return fragment;
    }
}

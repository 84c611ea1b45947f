package com.solrenia.seach.fragment;

/** Scan grid of the photos on the device (or on the SD card). */
public class ScanPhotoFragment extends ScanMediaFragment {
    public static ScanPhotoFragment newInstance(boolean isSdCard) {
        ScanPhotoFragment fragment = new ScanPhotoFragment();
        fragment.setArguments(args("photo", isSdCard));
        return fragment;
    }
}

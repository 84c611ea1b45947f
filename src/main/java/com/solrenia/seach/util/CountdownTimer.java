package com.solrenia.seach.util;

import android.os.CountDownTimer;

/** A countdown on the main thread: onTick every interval, onFinish at the end. */
public abstract class CountdownTimer extends CountDownTimer {
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

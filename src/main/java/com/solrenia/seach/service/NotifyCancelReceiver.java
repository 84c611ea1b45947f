/*
 * Dismisses a posted notification when its cancel broadcast arrives. It ignores any other action
 * and passes the notify_id extra to NotificationHelper.
 */
package com.solrenia.seach.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notify.NotificationHelper;

/**
 * Cancels the notification whose id arrives with the cancel action.
 */
public class NotifyCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.solrenia.seach.action.NotifyCancel".equals(intent.getAction())){
            return;
        }

        // -1 marks a missing extra, so an intent with no id cancels nothing.
        int notifyId = intent.getIntExtra("notify_id", -1);
        if (notifyId == -1) return;
        NotificationHelper.getInstance(context).cancel(notifyId);
    }
}

/*
 * Builds and posts the app's notifications on two channels: a low-importance one for the ongoing
 * service notification and a high-importance one for prompts and alerts. The single instance from
 * getInstance prepares the shared pending intents and the two builders, then registers the
 * channels. Each show method fills a RemoteViews layout, attaches pending intents and posts under
 * a fixed id. showProtectNotification, showNotifyPush and showRestoreNotification all post under
 * R.id.nf_restore_protect, so each replaces whatever the others last showed. notifyService and
 * startForegroundService share the service id and the prebuilt serviceBuilder.
 */
package notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.solrenia.seach.R;
import com.solrenia.seach.SplashActivity;
import com.solrenia.seach.activity.PushActivity;
import com.solrenia.seach.activity.ScanActivity;
import com.solrenia.seach.service.NotifyCancelReceiver;
import com.solrenia.seach.util.ServiceUtils;

import java.util.List;

import analytics.Analytics;
import util.DateFormatter;
import common.PendingIntentFlags;
import share.ShareContentProvider;

public class NotificationHelper {

    public static final String TAG = "NotifyManager";
    /**
     * Serves as the id of the PushActivity notification and as the request code in
     * showPushNotification and showNotifyPush. Those target different activities, so their pending
     * intents stay separate.
     */
    public static final int PUSH_NOTIFY_ID = 5306;
    public static final String SERVICE_CHANNEL_ID = "restore_service_channel";
    public static final String MEDIA_CHANNEL_ID = "restore_media_channel";

    public final Context context;
    public final NotificationManager notificationManager;
    public NotificationCompat.Builder mediaBuilder;
    public NotificationCompat.Builder serviceBuilder;
    /**
     * Both pending intents use request code R.id.nf_restore_protect, but they target different
     * activities, so the system keeps them as two.
     */
    public PendingIntent splashIntent;
    public PendingIntent scanIntent;
    public static NotificationHelper instance;

    /**
     * Keeps the application context, so the singleton does not hold on to a caller's activity.
     */
    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        initNotifications();
        createChannels();
    }

    /**
     * The first caller's context creates the instance; later arguments are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * 通过 ID 取消通知
     */
    public void cancel(int notifyId) {
        notificationManager.cancel(notifyId);
    }

    /**
     * Registering an existing channel id again does not change its importance, so LOW and HIGH
     * take effect only when a channel is first created on the device.
     */
    private void createChannels() {
        // Create channels
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(SERVICE_CHANNEL_ID,
                        NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(context.getText(R.string.restore_protect_service_channel))
                        .build());
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(MEDIA_CHANNEL_ID,
                        NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(context.getText(R.string.restore_protect_push_channel))
                        .build());
    }

    /**
     * Request code runnerType + 6 gives each button its own pending intent: 0 → 6, 1 → 7, -1 → 5.
     * The intents differ only in extras, which pending intent matching ignores. With one shared
     * code, FLAG_UPDATE_CURRENT would leave every button carrying the last notify_start.
     */
    private PendingIntent createPushIntent(Intent intent, int runnerType) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_start", runnerType);
        return PendingIntent.getActivity(context, runnerType + 6, intent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT, true));
    }

    private void initNotifications() {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notify_start", 2);
        this.splashIntent = PendingIntent.getActivity(context, R.id.nf_restore_protect, intent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent scanIntent = new Intent(context, ScanActivity.class);
        scanIntent.putExtra(ScanActivity.EXTRA_SCAN_TYPE, "photo");
        scanIntent.putExtra(ScanActivity.EXTRA_IS_SD_CARD, false);
        scanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.scanIntent = PendingIntent.getActivity(context, R.id.nf_restore_protect, scanIntent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT, false));


        // Shared by every showRestoreNotification call. Its when time is taken once here, and it
        // is both ongoing and auto-cancel.
        this.mediaBuilder = new NotificationCompat.Builder(context, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{0})
                .setPriority(5)
                .setOngoing(true)
                .setContentIntent(this.splashIntent);


        // One RemoteViews serves every size of the service notification. The photo, video and
        // audio buttons open SplashActivity with notify_start 0, 1 and -1.
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notify_service_layout);
        Intent photoIntent = new Intent(context, SplashActivity.class);
        Intent videoIntent = new Intent(context, SplashActivity.class);
        Intent audioIntent = new Intent(context, SplashActivity.class);


        customView.setOnClickPendingIntent(R.id.photo, createPushIntent(photoIntent, 0));
        customView.setOnClickPendingIntent(R.id.video, createPushIntent(videoIntent, 1));
        customView.setOnClickPendingIntent(R.id.audio, createPushIntent(audioIntent, -1));
        this.serviceBuilder = new NotificationCompat.Builder(context, SERVICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_bin)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setContent(customView)
                .setCustomHeadsUpContentView(customView)
                .setCustomContentView(customView)
                .setCustomBigContentView(customView)
                .setContentIntent(this.splashIntent);
    }

    /**
     * Scans up to 10 running tasks for the first whose top activity belongs to this package and
     * moves that task to the front. Any Throwable, such as a null topActivity or a refused move,
     * is printed and swallowed, so the caller continues either way.
     */
    private void bringAppToFront() {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : recentTasks) {
                if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    break;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动Push提示：Android 12 以下直接打开页面，否则发出通知
     *
     * @param notifyType 传给 PushActivity 的类型
     */
    public void showPushNotification(int notifyType) {
        Intent intent = PushActivity.createIntent(context, notifyType);
        // With NEW_TASK, CLEAR_TASK clears any existing task for PushActivity, so it starts as the
        // only activity there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, PUSH_NOTIFY_ID, intent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT, false));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        // Below API 31 nothing is posted; the page opens through the pending intent. If that
        // intent was cancelled, the same intent is started directly instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bringAppToFront();
            try {
                contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                context.startActivity(intent);
            }
        } else {
            notificationManager.cancel(PUSH_NOTIFY_ID);
            notificationManager.notify(PUSH_NOTIFY_ID, builder.build());
        }
    }

    public void showProtectNotification() {
        // Both the button and the notification body open ScanActivity for a photo scan of internal
        // storage.
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notif_restore_push_layout_small);
        customView.setOnClickPendingIntent(R.id.btn_restore_look, this.scanIntent);
        customView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
        customView.setTextViewText(R.id.notif_title, context.getString(R.string.app_name));
        // The time is formatted once at posting with pattern HH:mm, e.g. 09:05, and does not
        // update afterwards.
        customView.setTextViewText(R.id.notif_time, DateFormatter.formatNow("HH:mm"));
        customView.setTextViewText(R.id.notif_msg, context.getString(R.string.notif_push_text));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_bin)
                .setOngoing(false)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(this.scanIntent)
                .setCustomContentView(customView)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        // The decorated style applies only above API 31, so on API 31 itself the custom view is
        // posted without it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        notificationManager.cancel(R.id.nf_restore_protect);
        notificationManager.notify(R.id.nf_restore_protect, builder.build());
    }

    /**
     * 发布通知
     *
     * @param type 切换的目标页面
     */
    public void showNotifyPush(int type) {
        // Returns before anything is built or logged when pushes are suppressed.
        if (ServiceUtils.isPushSuppressed(context)) {
            return;
        }
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notify_push_layout);
        Intent photoIntent = new Intent(context, SplashActivity.class);
        // Types 0, 3, 4 and 5 start with notify_start 0; types 1, 2 and 6 with 1. Any other type
        // leaves the content text unset and adds no extra, yet the notification is still logged
        // and posted.
        switch (type) {
            case 0:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_push_content1));
                photoIntent.putExtra("notify_start", 0);
                break;
            case 1:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_push_content2));
                photoIntent.putExtra("notify_start", 1);
                break;
            case 2:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_push_content3));
                photoIntent.putExtra("notify_start", 1);
                break;
            case 3:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_push_content4));
                photoIntent.putExtra("notify_start", 0);
                break;
            case 4:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_act_push_content1));
                photoIntent.putExtra("notify_start", 0);
                break;
            case 5:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_act_push_content2));
                photoIntent.putExtra("notify_start", 0);
                break;
            case 6:
                customView.setTextViewText(R.id.content, context.getString(R.string.notify_act_push_content3));
                photoIntent.putExtra("notify_start", 1);
                break;
            default:
                break;
        }
        // The close button broadcasts the id this method posts under. Its request code matches the
        // activity pending intents' number without clashing, because broadcast and activity
        // pending intents are kept apart.
        Intent closeIntent = new Intent(context, NotifyCancelReceiver.class);
        closeIntent.putExtra("notify_id", R.id.nf_restore_protect);
        closeIntent.setAction("com.solrenia.seach.action.NotifyCancel");
        customView.setOnClickPendingIntent(R.id.close, PendingIntent.getBroadcast(context, R.id.nf_restore_protect, closeIntent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT, false)));
        // Not R.id.nf_restore_protect: that code would return splashIntent and replace its notify_start.
        PendingIntent contentIntent = PendingIntent.getActivity(context, PUSH_NOTIFY_ID, photoIntent, PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT, false));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MEDIA_CHANNEL_ID);
        // Read on every post, so the ongoing flag follows the current ShareContentProvider
        // setting.
        if (ShareContentProvider.isOngoingEnabled()) {
            builder.setOngoing(true);
        } else {
            builder.setOngoing(false);
        }
        // Logged with the raw type, e.g. 3 gives "push:3", including types the switch does not
        // handle.
        Analytics.getInstance().logEvent("push", "push:" + type);
        builder.setSmallIcon(R.drawable.ic_notify_bin)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(contentIntent)
                .setContent(customView)
                .setCustomHeadsUpContentView(customView)
                .setCustomContentView(customView)
                .setCustomBigContentView(customView)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        // Same API check as in showProtectNotification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        notificationManager.cancel(R.id.nf_restore_protect);
        notificationManager.notify(R.id.nf_restore_protect, builder.build());
    }

    /**
     * 展示文件删除的通知；类型为 1 或 2 且 SDK 高于 26 时带有大图
     */
    public void showRestoreNotification(String imageUrl, int runnerType) {
        // True only on API 27 and up with runnerType 1 or 2; e.g. runnerType 2 on API 26 gets the
        // small layout and no image.
        boolean push;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            push = runnerType == 1 || runnerType == 2;
        } else {
            push = false;
        }
        RemoteViews customView;
        if (push) {
            customView = new RemoteViews(context.getPackageName(), R.layout.notif_restore_push_layout);
            try {
                // get() blocks the calling thread until Glide finishes or fails. Any failure,
                // including a bad imageUrl, only hides the image view, and the notification is
                // still posted.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imageUrl).submit().get();
                customView.setImageViewBitmap(R.id.restore_image, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                customView.setViewVisibility(R.id.restore_image, View.GONE);
            }
        } else {
            customView = new RemoteViews(context.getPackageName(), R.layout.notif_restore_push_layout_small);
        }

        // The collapsed view is always the small layout; the expanded view is the image layout or
        // a second small one. Both get the same button, icon and texts.
        RemoteViews customViewSmall = new RemoteViews(context.getPackageName(), R.layout.notif_restore_push_layout_small);
        customView.setOnClickPendingIntent(R.id.btn_restore_look, splashIntent);
        customView.setImageViewResource(R.id.icon, R.drawable.ic_notif_icon);
        customView.setTextViewText(R.id.notif_title, context.getString(R.string.app_name));
        customView.setTextViewText(R.id.notif_time, DateFormatter.formatNow("HH:mm"));
        customView.setTextViewText(R.id.notif_msg, context.getString(R.string.notif_file_delete_msg_text));

        customViewSmall.setOnClickPendingIntent(R.id.btn_restore_look, splashIntent);
        customViewSmall.setImageViewResource(R.id.icon, R.drawable.ic_notif_icon);
        customViewSmall.setTextViewText(R.id.notif_title, context.getString(R.string.app_name));
        customViewSmall.setTextViewText(R.id.notif_time, DateFormatter.formatNow("HH:mm"));
        customViewSmall.setTextViewText(R.id.notif_msg, context.getString(R.string.notif_file_delete_msg_text));

        // Writes onto the shared mediaBuilder, so these views stay on it until the next call
        // replaces them.
        Notification notification = mediaBuilder.setCustomContentView(customViewSmall)
                .setCustomBigContentView(customView)
                .build();
        notificationManager.cancel(R.id.nf_restore_protect);
        notificationManager.notify(R.id.nf_restore_protect, notification);
    }

    public void notifyService() {
        // Uses the same id as startForeground, so both occupy one notification slot.
        notificationManager.notify(R.id.nf_restore_protect_service, serviceBuilder.build());
    }

    public void startForegroundService(Service service) {
        // Only debug builds call startForeground; in any other build this method does nothing.
        if (AppUtils.isAppDebug()) {
            service.startForeground(R.id.nf_restore_protect_service, serviceBuilder.build());
        }
    }


}

/*
 * Runs as a foreground service that binds to RecycleRemoteService, rebinds whenever that
 * connection drops, and drives a RestoreHandler that reports protected-file changes back through
 * its callback. onCreate sets up the connection, the callback, a timeout timer and the foreground
 * notification, while onStartCommand starts the handler only when ProtectUtils reports protection
 * enabled and the handler is not already started. Each change may show a notification, posts to
 * the protect_file_change bus channel and cancels the timer.
 */
package com.solrenia.seach.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import aidl.IRestoreService
import com.solrenia.seach.klive.service.RecycleRemoteService
import com.solrenia.seach.util.CountdownTimer
import com.solrenia.seach.util.ProtectUtils
import com.whale.restore.handler.RestoreHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import app.media.model.MediaFile
import notify.NotificationHelper
import prefs.Prefs

class RestoreService : Service(), RestoreHandler.Callback {

    /**
     * LocalBinder declares no members, so binding clients get only what IRestoreService.Stub
     * provides.
     */
    private var binder: LocalBinder? = LocalBinder()
    private lateinit var connection: ServiceConnection
    /**
     * Built on first use, which is the setCallback call in onCreate, with the application context.
     */
    private val restoreHandler by lazy {
        RestoreHandler(applicationContext)
    }

    class LocalBinder : IRestoreService.Stub()

    private var protectTimer: CountdownTimer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        connection = RestoreConnection()
        bindService(Intent(this, RecycleRemoteService::class.java), connection, Context.BIND_AUTO_CREATE)
        restoreHandler.setCallback(this)

        startProtectTimer()
        NotificationHelper.getInstance(this).startForegroundService(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (ProtectUtils.isEnabled(this) && !restoreHandler.isStarted) {
            restoreHandler.start()
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        protectTimer?.cancel()
        super.onDestroy()
    }

    override fun onProtectFileChanged(data: MediaFile) {
        // The notification is shown unless the show_notify preference has been stored as false; it
        // defaults to true.
        val isShowNotify = Prefs.get("show_notify", true)
        if (isShowNotify) {
            NotificationHelper.getInstance(this).showRestoreNotification(data.protectPath, data.fileType)
        }
        LiveEventBus.get<Boolean>("protect_file_change").post(true)
        protectTimer?.cancel()
    }

    override fun onComplete() {

    }

    /**
     * 启动保护状态超时消息
     */
    private fun startProtectTimer() {
        protectTimer =
            object : CountdownTimer(TIMEOUT_MS, 1000) { //30分钟后弹出
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    NotificationHelper.getInstance(applicationContext).showProtectNotification()
                    cancel()
                }

            }.apply { start() }
    }


    inner class RestoreConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {

        }

        /**
         * After a disconnect, the remote service is started explicitly and rebound with the same
         * connection object, so this callback runs again on any later disconnect; failures are
         * only printed.
         */
        override fun onServiceDisconnected(componentName: ComponentName) {
            val intent = Intent(
                this@RestoreService,
                RecycleRemoteService::class.java
            )
            try {
                startService(intent)
                this@RestoreService.bindService(
                    Intent(
                        this@RestoreService,
                        RecycleRemoteService::class.java
                    ),
                    connection,
                    Context.BIND_AUTO_CREATE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        const val TAG = "RestoreService"

        const val TIMEOUT_MS = 60 * 1000 * 30L
    }
}

/*
 * Runs RestoreService under Robolectric and checks two behaviours. In the first, a video deleted
 * from external storage after a file appears for it under filesDir/shadow must end up as a
 * recycle-bin row whose protect file holds the same 4096 bytes. In the second, a service that is
 * created and destroyed must post no notification even after its timeout. Both tests answer the
 * bind to RecycleRemoteService with a bare Binder. waitFor drives the main looper between polls,
 * because the service's callbacks and the bus events land there.
 */
package com.solrenia.seach.service

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Binder
import android.os.Environment
import com.solrenia.seach.klive.service.RecycleRemoteService
import android.os.Looper
import android.webkit.MimeTypeMap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solrenia.seach.R
import com.whale.restore.room.MediaRestoreDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import notify.NotificationHelper
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RestoreServiceTest {
    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), and runs queued main-looper tasks each
     * time. On timeout it returns silently, so the asserts after it report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun theServiceKeepsADeletedVideoInTheRecycleBin() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        // The bind to RecycleRemoteService succeeds in-process with an empty Binder, without
        // running that service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecycleRemoteService::class.java), Binder())
        // With this mapping, the extension lookup for v.mp4 gives video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val video = File(Environment.getExternalStorageDirectory(), "Movies/v.mp4")
        video.parentFile!!.mkdirs()
        // 4096 bytes, each of value 3; the protect file's length is checked against this at the
        // end.
        video.writeBytes(ByteArray(4096) { 3 })
        val changes = mutableListOf<Boolean>()
        // Collects every value posted under protect_file_change; exactly one true is expected.
        LiveEventBus.get<Boolean>("protect_file_change").observeForever { changes.add(it) }

        Robolectric.buildService(RestoreService::class.java).create().startCommand(0, 1)
        // The concatenation mirrors the absolute path, e.g. filesDir + "shadow" +
        // "/…/Movies/v.mp4". The delete comes only after that file exists.
        waitFor { File(app.filesDir, "shadow" + video.absolutePath).exists() }
        video.delete()
        waitFor { changes.isNotEmpty() }

        assertEquals(listOf(true), changes)
        // The DAO runs on its own executor thread, and get() blocks for the rows, keeping the Room
        // query off the main thread.
        val rows = Executors.newSingleThreadExecutor().submit<List<app.media.model.MediaFile>> {
            MediaRestoreDatabase.getInstance(app).protectFileDao().queryPage(0, 20)
        }.get()
        // single() fails on zero or several rows for this path, so a duplicate row also fails the
        // test.
        val row = rows.single { it.originalPath == video.path }
        assertEquals(2, row.fileType)
        assertTrue(File(row.protectPath).length() == 4096L)
    }

    @Test
    fun aServiceDestroyedEarlyPostsNoTimeoutNotice() {
        val app = RuntimeEnvironment.getApplication()
        NotificationHelper.instance = null // the helper of an earlier test's app would post elsewhere
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecycleRemoteService::class.java), Binder())
        Robolectric.buildService(RestoreService::class.java).create().destroy()
        // Moves the main looper's clock a minute past TIMEOUT_MS, so any delayed task the service
        // posted would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RestoreService.TIMEOUT_MS + 60_000))
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(R.id.nf_restore_protect))
    }
}

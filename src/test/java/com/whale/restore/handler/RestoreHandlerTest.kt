package com.whale.restore.handler

import android.os.Environment
import android.webkit.MimeTypeMap
import app.media.model.MediaFile
import com.whale.restore.room.MediaRestoreDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RestoreHandlerTest {
    @Test
    fun aDeletedPhotoGoesToTheRecycleBin() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val app = RuntimeEnvironment.getApplication()
        val bytes = ByteArray(3000) { (it % 13).toByte() }
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.jpg")
        photo.parentFile!!.mkdirs()
        photo.writeBytes(bytes)
        val ready = CountDownLatch(1)
        val protected = CompletableFuture<MediaFile>()
        val handler = RestoreHandler(app)
        handler.setCallback(object : RestoreHandler.Callback {
            override fun onProtectFileChanged(data: MediaFile) { protected.complete(data) }
            override fun onComplete() = ready.countDown()
        })
        handler.start()
        ready.await(5, TimeUnit.SECONDS)
        photo.delete()
        // the folder's FileObserver reports the delete
        val row = protected.get(10, TimeUnit.SECONDS)
        assertEquals(photo.path, row.originalPath)
        assertEquals(1, row.fileType)
        assertArrayEquals(bytes, File(row.protectPath).readBytes())
        val rows = Executors.newSingleThreadExecutor().submit<List<MediaFile>> {
            MediaRestoreDatabase.getInstance(app).protectFileDao().queryPage(0, 20)
        }.get()
        assertEquals(row.id, rows.single { it.originalPath == photo.path }.id)
        handler.stop()
    }
}

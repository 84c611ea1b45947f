/*
 * Kotlin Robolectric tests of the file repositories. RestoreMediaRepository lists and recovers a
 * protected-file row inserted into the Room database. FileRepository's recent scan is given files
 * of several kinds, ages and sizes and must list one, and it must keep every batch of a 700-file
 * walk. DupFileRepository groups identical files behind a header row with all copies but one
 * selected, and DupFileVM's selection summary is checked on the result. write() creates each file,
 * and its parent folders, under the emulated external storage.
 */
package com.solrenia.seach.repository

import android.os.Environment
import android.os.Looper
import app.media.model.MediaFile
import com.solrenia.seach.vm.DupFileVM
import com.whale.restore.room.MediaRestoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import restore.PathUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilesJobsTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun write(path: String, bytes: ByteArray) =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    @Test
    fun recycleBinListsAndRestoresAProtectedFile() = runBlocking {
        // The protected copy is 2048 bytes of 7, so its length can be checked once it is moved
        // back.
        val copy = PathUtils.getProtectFile(app, "1.jpg").apply { writeBytes(ByteArray(2048) { 7 }) }
        val original = File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg")
        val row = MediaFile().apply {
            protectPath = copy.path; originalPath = original.path; fileName = "a.jpg"; fileType = 1; deleteTime = 5
        }
        // The insert runs on the IO dispatcher because Room refuses queries on the main thread by
        // default.
        withContext(Dispatchers.IO) { MediaRestoreDatabase.getInstance(app).protectFileDao().insert(row) }
        val repository = RestoreMediaRepository(app)
        val listed = repository.getPage(0, 20).single { it.protectPath == copy.path }
        assertEquals("a.jpg", listed.fileName)
        // Recovery must return true, recreate the original at 2048 bytes, remove the copy and drop
        // the row from the listing.
        assertTrue(repository.recoverFile(listed))
        assertEquals(2048L, original.length())
        assertFalse(copy.exists())
        assertTrue(repository.getPage(0, 20).none { it.protectPath == copy.path })
    }

    @Test
    fun recentFileScanListsRecentMediaOnly() = runBlocking {
        write("DCIM/new.jpg", ByteArray(2048))
        // The mp3 is dated 100 days back, the text file is not media and the second jpg is only 10
        // bytes; the assertion needs all three left out, so only new.jpg remains.
        write("Music/old.mp3", ByteArray(2048)).setLastModified(System.currentTimeMillis() - 100L * 86_400_000)
        write("Download/doc.txt", "some notes ".repeat(200).toByteArray())
        write("DCIM/small.jpg", ByteArray(10))
        // The flow emits lists in batches; toList collects every batch and flatten joins them
        // before the names are taken.
        val found = FileRepository().startScanFile(1).toList().flatten().map { it.fileName }
        assertEquals(listOf("new.jpg"), found)
    }

    @Test
    fun recentFileScanKeepsEveryBatchOfAManyFileWalk() = runBlocking {
        repeat(700) { write("DCIM/Camera/p$it.jpg", ByteArray(1024)) }
        // A count of exactly 700 means every batch of the walk was collected, not just the first
        // or the last.
        assertEquals(700, FileRepository().startScanFile(1).toList().flatten().size)
    }

    @Test
    fun duplicatePhotosAreGroupedWithAllButOneSelected() = runBlocking {
        // Bytes run 0 to 250 and repeat; c has the same size as a and b but differs at byte 2500,
        // so it is not grouped.
        val same = ByteArray(5000) { (it % 251).toByte() }
        write("DCIM/a.jpg", same)
        write("Pictures/b.jpg", same)
        write("Pictures/c.jpg", same.copyOf().also { it[2500] = 99 })
        val rows = DupFileRepository(app).scanDupFile().toList().flatten()
        // One header row plus a and b.
        assertEquals(3, rows.size)
        assertTrue(rows[0].isHeader)
        assertEquals(setOf("a.jpg", "b.jpg"), rows.drop(1).map { it.fileName }.toSet())
        // Of the two copies exactly one stays unselected; the first copy row is the one kept.
        assertEquals(listOf(false, true), rows.drop(1).map { it.isSelected })
        // the selection summary stays the same when worked out again with the same list
        val vm = DupFileVM(app)
        // The summary is worked out twice from the same list, idling after each call so the posted
        // value lands; both times it must be one file of 5000 bytes.
        repeat(2) { vm.getSelectedDupFileInfo(rows.toMutableList()); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, vm.selectedFileInfo.value!!.selectedCount)
        assertEquals(5000L, vm.selectedFileInfo.value!!.selectedSize)
    }

    @Test
    fun twoDifferentPairsOfOneSizeFormTwoGroups() = runBlocking {
        val one = ByteArray(5000) { (it % 251).toByte() }
        val two = one.copyOf().also { it[2500] = 99 }
        write("DCIM/a.jpg", one)
        write("Pictures/b.jpg", one)
        write("DCIM/c.jpg", two)
        write("Pictures/d.jpg", two)
        // All four files are 5000 bytes but hold two contents; each emitted list is one group
        // whose first row is its header, which drop(1) removes.
        val groups = DupFileRepository(app).scanDupFile().toList().map { it.drop(1) }
        assertEquals(setOf(setOf("a.jpg", "b.jpg"), setOf("c.jpg", "d.jpg")), groups.map { g -> g.map { it.fileName }.toSet() }.toSet())
        assertTrue(groups.all { g -> g.count { !it.isSelected } == 1 }) // one copy of each image is kept
    }
}

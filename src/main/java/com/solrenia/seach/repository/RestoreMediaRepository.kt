/*
 * Keeps protected copies of media files and tracks each one as a MediaFile row whose protectPath
 * points at the copy on disk. restoreFileToStore creates a copy and its row, recoverFile moves a
 * copy back to its restorePath, and the delete methods remove copies and rows together. The plural
 * methods handle items one at a time by calling the single-item method for each. File and database
 * work is switched onto Dispatchers.IO, except getPageLive.
 */
package com.solrenia.seach.repository

import android.app.Application
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.FileUtils
import com.solrenia.seach.model.ControllerModel
import com.whale.restore.room.MediaRestoreDatabase
import app.database.ProtectFileDao
import util.DateFormatter
import app.media.model.MediaFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import restore.PathUtils
import restore.RestoreUtils

class RestoreMediaRepository(val application: Application) {
    /**
     * Built on first access from the singleton database for this application, so whichever method
     * touches it first triggers the lookup.
     */
    private val protectFileDao: ProtectFileDao by lazy {
        MediaRestoreDatabase.getInstance(application).protectFileDao()
    }

    /**
     * 延迟后向数据库插入一条测试记录
     */
    suspend fun addTestData() {
        val entity = MediaFile().apply {
            deleteTime = System.currentTimeMillis()
            fileName = "Test: " + DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss")
            fileSize = 6666L
            protectPath = ""
            originalPath = ""
            mimeType = "*/*"
            fileType = 0
        }
        // Waits five seconds on the caller's context before switching to IO for the insert.
        delay(5000)
        withContext(Dispatchers.IO) { MediaRestoreDatabase.getInstance(application).protectFileDao().insert(entity) }

    }

    suspend fun deleteProtectFile(deleteItem: MediaFile) = withContext(Dispatchers.IO) {
        val protectPath = deleteItem.protectPath
        val file = File(protectPath)
        // The row is deleted even when the file is already gone, so a record whose copy went
        // missing can still be cleared.
        if (file.exists()) FileUtils.delete(file)
        protectFileDao.deleteById(deleteItem.id)
    }

    suspend fun deleteProtectFileAll() = withContext(Dispatchers.IO) {
        // Rows are removed before the directory is emptied, so if the directory delete fails the
        // records are already gone.
        protectFileDao.deleteAll()
        FileUtils.deleteAllInDir(PathUtils.getRestoreDir((application)))
    }

    /**
     * A thrown exception stops the loop, and items processed before it stay deleted.
     */
    suspend fun deleteProtectFiles(deleteItems: List<MediaFile>) {
        for (item in deleteItems) {
            deleteProtectFile(item)
        }
    }

    suspend fun getPage(page: Int, pageSize: Int): List<MediaFile> {
        return withContext(Dispatchers.IO) { protectFileDao.queryPage(page, pageSize) }
    }

    /**
     * Not suspending and not moved to IO; it hands back the DAO's LiveData as is.
     */
    fun getPageLive(page: Int, pageSize: Int): LiveData<List<MediaFile>> {
        return protectFileDao.queryPageLive(page, pageSize)
    }

    /**
     * 恢复文件：将被保护的文件恢复到恢复路径，成功后删除数据库中的记录
     */
    suspend fun recoverFile(recoverItem: MediaFile): Boolean {
        return withContext(Dispatchers.IO) {
            val protectPath = recoverItem.protectPath
            val restorePath = recoverItem.restorePath
            val isRecover = RestoreUtils.restore(application, protectPath, restorePath)
            // On a failed restore the row is kept, so the item still lists and can be retried.
            if (isRecover) {
                protectFileDao.deleteById(recoverItem.id)
            }
            isRecover
        }
    }

    /**
     * A failure does not stop the loop. For three items where only the second fails, the result is
     * 2.
     */
    suspend fun recoverFiles(recoverItems: List<MediaFile>): Int {
        var recoverCount = 0
        for (item in recoverItems) {
            val isRecover = recoverFile(item)
            if (isRecover) {
                recoverCount += 1
            }
        }
        return recoverCount
    }

    suspend fun restoreFileToStore(previewFile: File): Boolean {
        return withContext(Dispatchers.IO) {
            val name = previewFile.name
            // The protected copy is named by the current time in milliseconds plus the extension
            // from FileUtils.getFileExtension, so two calls within the same millisecond with the same extension
            // map to one protect file.
            val baseName = System.currentTimeMillis().toString()
            // A file a.jpg copied at time 1234 becomes 1234.jpg in the protect directory.
            val protectName = "$baseName.${FileUtils.getFileExtension(previewFile)}"
            val protectFile = PathUtils.getProtectFile(application, protectName)
            /*将文件放入保护目录*/
            val isCopySuccess = FileUtils.copy(previewFile, protectFile, null)
            // A row is inserted only after a successful copy. Its deleteTime is read again here,
            // so it can differ from the millisecond used in the name.
            if (isCopySuccess) {
                val entity = MediaFile().apply {
                    deleteTime = System.currentTimeMillis()
                    fileName = name
                    fileSize = previewFile.length()
                    protectPath = protectFile.absolutePath
                    originalPath = previewFile.absolutePath
                    // The restore target keeps the original file name under
                    // ControllerModel.recoverPath, not the timestamped protect name.
                    restorePath = ControllerModel.recoverPath + File.separator + name
                    mimeType = "*/*"
                    fileType = 0
                }
                MediaRestoreDatabase.getInstance(application).protectFileDao().insert(entity)
            }
            isCopySuccess
        }

    }

    suspend fun saveRestoredFile(
        fileType: String,
        filePath: String
    ): String {
        return withContext(Dispatchers.IO) {
            // The match is exact, so any other value, including "Photo", goes to copyToRecoverDir.
            // The chosen helper's String is returned as is.
            if (fileType == "photo") {
                com.solrenia.seach.util.FileUtils.savePhotoToRecover(application, filePath)
            } else if (fileType == "video") {
                com.solrenia.seach.util.FileUtils.saveVideoToRecover(application, filePath)
            } else {
                com.solrenia.seach.util.FileUtils.copyToRecoverDir(filePath)
            }
        }
    }
}

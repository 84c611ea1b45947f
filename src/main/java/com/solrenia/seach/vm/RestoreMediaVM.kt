/*
 * Runs restore-screen operations on protected media files for the UI. Each public method starts a
 * launch block, calls RestoreMediaRepository and publishes any result to a LiveData field with
 * postValue, so callers observe fields rather than get return values. The repository is built
 * lazily on first use.
 */
package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solrenia.seach.repository.RestoreMediaRepository
import app.media.model.MediaFile

class RestoreMediaVM(application: Application) : BaseViewModel(application) {
    private val repository by lazy { RestoreMediaRepository(application) }
    @JvmField val protectFiles = MutableLiveData<List<MediaFile>>()
    @JvmField val deleteSuccess = MutableLiveData<Boolean>()
    /**
     * Gets 1 or 0 from recoverFile but the repository's raw Int from recoverFiles, so observers
     * cannot tell which call posted a value.
     */
    @JvmField val recoverResult = MutableLiveData<Int>()

    fun addData() {
        launch {
            repository.addTestData()
        }
    }

    fun getProtectFileList(page: Int, pageSize: Int) {
        launch {
            // Each call replaces the previous page in protectFiles rather than appending to it.
            protectFiles.postValue(repository.getPage(page, pageSize))
        }
    }

    fun deleteProtectFile(deleteItem: MediaFile) {
        launch {
            repository.deleteProtectFile(deleteItem)
            // Posted only after the repository call returns without throwing; false is never
            // posted here.
            deleteSuccess.postValue(true)
        }
    }

    /**
     * Unlike the other deletes, posts nothing to deleteSuccess.
     */
    fun deleteProtectFileAll() {
        launch {
            repository.deleteProtectFileAll()
        }
    }

    fun deleteProtectFiles(deleteItems: List<MediaFile>) {
        launch {
            repository.deleteProtectFiles(deleteItems)
            deleteSuccess.postValue(true)
        }
    }

    fun recoverFile(recoverItem: MediaFile) {
        launch {
            recoverResult.postValue(if (repository.recoverFile(recoverItem)) 1 else 0)
        }
    }

    fun recoverFiles(recoverItems: List<MediaFile>) {
        launch {
            recoverResult.postValue(repository.recoverFiles(recoverItems))
        }
    }

    val savedPath by lazy { MutableLiveData<String>() }
    fun saveRestoredFile(fileType: String, filePath: String) {
        launch {
            // A failed save leaves savedPath as it was and goes to errorLiveData instead.
            try {
                val result = repository.saveRestoredFile(fileType, filePath)
                savedPath.postValue(result)
            }
            catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.postValue(e)
            }
        }
    }
}

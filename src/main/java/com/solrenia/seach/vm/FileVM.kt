/*
 * Restores a previewed file through a repository that is built when first used, reports the result
 * through previewLiveData, and passes scan results straight on from the file repository.
 */
package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solrenia.seach.model.ScanBean
import com.solrenia.seach.repository.FileRepository
import com.solrenia.seach.repository.RestoreMediaRepository
import java.io.File
import kotlinx.coroutines.flow.Flow

class FileVM(application: Application) : BaseViewModel(application) {

    var currentPosition: Int = 0

    private val storeRepository by lazy { RestoreMediaRepository(application) }
    val scanRepository by lazy { FileRepository() }

    val previewLiveData by lazy { MutableLiveData<Boolean>() }

    fun restoreFileToStore(previewFile: File) {
        launch {
            val isSuccess = storeRepository.restoreFileToStore(previewFile)
            // postValue lets the coroutine deliver the Boolean from any thread.
            previewLiveData.postValue(isSuccess)
        }
    }

    /**
     * No dispatcher is applied here, unlike the flows in DupFileVM.
     */
    suspend fun loadScanResults(scanType: Int): Flow<List<ScanBean>> {
        return scanRepository.startScanFile(scanType)
    }
}

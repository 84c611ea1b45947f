/*
 * Exposes duplicate-file scanning and deletion as repository flows whose upstream work runs on the
 * IO dispatcher, and resets the matching status counter each time a collection starts.
 * getSelectedDupFileInfo adds to selectedDupFiles and posts the running count and size through
 * selectedFileInfo.
 */
package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solrenia.seach.model.duplicate.DupFileSelectInfo
import com.solrenia.seach.model.duplicate.DuplicateBean
import com.solrenia.seach.repository.DupFileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class DupFileVM(application: Application) : BaseViewModel(application) {

    val dupFileRepository = DupFileRepository(application)
    var deleteStatus = 0
    var scanStatus = 0
    val selectedDupFiles: MutableList<DuplicateBean> = ArrayList()
    val selectedFileInfo = MutableLiveData<DupFileSelectInfo>()

    /**
     * Created on first access; without replay, values emitted while nobody is collecting are
     * dropped.
     */
    val dupFileChannel by lazy {
        MutableSharedFlow<DuplicateBean>()
    }



    suspend fun scanDupFile(): Flow<MutableList<DuplicateBean>> {
        // onStart comes after flowOn, so the reset runs in the collector's context before any
        // upstream work begins.
        return dupFileRepository.scanDupFile()
            .flowOn(Dispatchers.IO)
            .onStart {
                // 恢复状态
                scanStatus = 0
            }
    }

    suspend fun deleteDupFileList(selectedFiles: List<DuplicateBean>): Flow<DuplicateBean> {
        return dupFileRepository.deleteDupFileList(selectedFiles)
            .flowOn(Dispatchers.IO)
            .onStart {
                // 恢复状态
                deleteStatus = 0
            }
    }

    fun getSelectedDupFileInfo(dupFiles: MutableList<DuplicateBean>) {
        launch {
            // The stored info object is changed and posted again, so size adds onto the earlier
            // total: 100 stored plus newly selected beans of 30 and 20 gives 150.
            val info = selectedFileInfo.value ?: DupFileSelectInfo()
            var size = info.selectedSize
            dupFiles.forEach { dupFileBean ->
                if (dupFileBean.isSelected && !selectedDupFiles.contains(dupFileBean)) {
                    // A bean already in the selection was counted before, so a bean passed in twice
                    // is counted once.
                    selectedDupFiles.add(dupFileBean)
                    size += dupFileBean.fileSize
                }
            }
            // The count is read from the list, so it matches the beans added so far.
            info.selectedCount = selectedDupFiles.size
            info.selectedSize = size
            // postValue allows posting from whatever thread launch runs on.
            selectedFileInfo.postValue(info)
        }
    }



}

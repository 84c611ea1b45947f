/*
 * Runs blocks in viewModelScope, catches their exceptions and posts them on errorLiveData, so the
 * work ends with the ViewModel and failures reach one observer.
 */
package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.hd.whale.common.helper.SingleLiveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val errorLiveData by lazy {
        SingleLiveData<Throwable>()
    }

    fun launch(
        block: suspend () -> Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        cancel: (suspend (e: Exception) -> Unit)? = null
    ) = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            // kotlinx's CancellationException aliases this java type on the JVM, so coroutine
            // cancellation goes to cancel and never to errorLiveData.
            if (e is CancellationException) {
                //协程取消的异常处理
                cancel?.invoke(e)
            } else {
                //协程其他的异常处理
                postError(e)
                error?.invoke(e)
            }
        }
    }

    fun cancelJob(job: Job?) {
        // A null, completed or already cancelled job is left untouched.
        if (job != null &&
            job.isActive &&
            !job.isCompleted &&
            !job.isCancelled
        ) {
            job.cancel()
        }
    }

    /*
     * 默认实现
     * */
    fun launch(block: suspend () -> Unit) = viewModelScope.launch {
        // Unlike the three-argument launch, cancellation is posted as an error here too.
        try {
            block()
        } catch (e: Exception) {
            postError(e)
            e.printStackTrace();
        }
    }

    /**
     * Nothing is caught; failures surface when the Deferred is awaited.
     */
    fun <T> async(block: suspend () -> T): Deferred<T> = viewModelScope.async {
        block()
    }

    private fun postError(e: Exception) {
        errorLiveData.postValue(e)
    }

    companion object {
        const val TAG = "BaseViewModel"
    }
}

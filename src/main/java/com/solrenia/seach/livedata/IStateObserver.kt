/*
 * Splits each UiState value delivered by LiveData into one callback for its kind. onComplete
 * follows every dispatch.
 */
package com.solrenia.seach.livedata

import androidx.lifecycle.Observer
import state.Empty
import state.ErrorCode
import state.Failure
import state.Success
import state.UiState

abstract class IStateObserver<T> :
    Observer<UiState<T>> {

    /**
     * Checks Success, Empty, ErrorCode and Failure in that order. A value matching none of them
     * triggers only onComplete, which runs after every branch.
     */
    override fun onChanged(value: UiState<T>) {
        if (value is Success) {
            onSuccess(value.data)

        } else if (value is Empty) {
            onEmpty()
        } else if (value is ErrorCode) {
            onErrorCode(value.code(), value.message())
        } else if (value is Failure) {
            onError(value.error)
        }
        onComplete()

    }

    abstract fun onSuccess(data: T)

    abstract fun onEmpty()

    abstract fun onErrorCode(code: Int, msg: String)

    abstract fun onError(e: Throwable)

    abstract fun onComplete()
}

/*
 * LiveData of UiState values. observeState wraps a StateListener in an IStateObserver, so callers
 * receive one callback per state kind, tied to the owner's lifecycle.
 */
package com.solrenia.seach.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import state.StateListener
import state.UiState

class StateLiveData<T>: MutableLiveData<UiState<T>>() {

    fun observeState(owner: LifecycleOwner, listener: StateListener<T>){
        // Every call registers a new wrapper observer. Calling this twice with the same listener
        // makes each state arrive twice. Each wrapper method forwards straight to the listener,
        // including onComplete after every state.
        super.observe(owner, object : IStateObserver<T>() {
            override fun onSuccess(data: T) {
                listener.onSuccess(data)
            }

            override fun onEmpty() {
                listener.onEmpty()
            }

            override fun onErrorCode(code: Int, msg: String) {
                listener.onErrorCode(code, msg)
            }

            override fun onError(e: Throwable) {
                listener.onError(e)
            }

            override fun onComplete() {
                listener.onComplete()
            }

        })
    }
}

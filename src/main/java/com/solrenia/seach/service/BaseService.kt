/*
 * Gives subclassed Android services a coroutine scope on the Default dispatcher, so coroutines
 * launched from them stop when the service is destroyed.
 */
package com.solrenia.seach.service

import android.app.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

abstract class BaseService : Service(),CoroutineScope {

    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        super.onDestroy()
        // runBlocking holds onDestroy until every child of the scope has finished cancelling,
        // because join waits after cancel.
        runBlocking {
            // Cancel the service's own scope, not the blocking coroutine
            this@BaseService.coroutineContext.job.cancel()
            this@BaseService.coroutineContext.job.join()
        }
    }
}

/*
 * Receives each scanned item with its size, then a finish signal.
 */
package com.solrenia.seach.activity.file

import com.solrenia.seach.model.ScanBean

interface ScanListener {
    fun onItemScanned(bean: ScanBean, size: Long)
    fun onScanFinished()
}

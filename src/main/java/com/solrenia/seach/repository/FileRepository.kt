/*
 * Walks external storage depth-first from its root and streams the matching files as batches of
 * ScanBean records. startScanFile opens a callbackFlow and gives scanFiles a callback that adds
 * each accepted file to one shared list, sending a copy every 10 entries and the rest at the end.
 * scanFiles recurses through directories and asks shouldInclude, which filters by path, size and
 * scan type, before filling a ScanBean for each kept file.
 */
package com.solrenia.seach.repository

import android.os.Environment
import com.solrenia.seach.model.ControllerModel
import com.solrenia.seach.model.ScanBean
import com.solrenia.seach.util.FileUtils
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

class FileRepository {
    companion object {
        const val TAG = "FileRepository"
    }

    /**
     * 扫描指定目录及其子目录下的文件，并根据给定的扫描类型进行过滤
     *
     * @param directory 指定的父目录
     * @param type      文件扫描类型
     * @param callback  文件扫描的回调函数
     */
    private suspend fun scanFiles(
        directory: File?,
        type: Int,
        callback: suspend (ScanBean) -> Unit
    ) {
        // A null or missing path ends this branch silently, so a bad root yields no batches rather
        // than an error.
        if (directory == null || !directory.exists()) return
        if (directory.isDirectory) {
            // 遍历指定目录下的文件，递归调用scanFiles方法
            val files: Array<File>? = directory.listFiles()
            if (files != null) {// 无法列出目录内容时为null
                for (file in files) {
                    // Recursion goes depth-first, so files reach the callback in the order
                    // listFiles returns them, one directory subtree at a time.
                    scanFiles(file, type, callback)
                }
            } else {
                return
            }
        } else {
            if (shouldInclude(directory, type)) { // 根据扫描类型过滤文件类型
                val scanBean = ScanBean()
                val typeInt = FileUtils.classifyMedia(directory)
                scanBean.filePath = directory.path
                scanBean.fileExtension = com.blankj.utilcode.util.FileUtils.getFileExtension(directory) // 获得文件后缀名
                scanBean.fileSize = directory.length() // 获取文件大小
                scanBean.fileName = com.blankj.utilcode.util.FileUtils.getFileName(directory) // 获取文件名
                scanBean.fileDate = com.blankj.utilcode.util.FileUtils.getFileLastModified(directory) // 获取文件修改日期
                scanBean.fileType = typeInt
                // Only classifyMedia results 0 and 1 get a label; any other value leaves
                // fileTypeStr empty while fileType keeps the raw number.
                scanBean.fileTypeStr = when (typeInt) {
                    0 -> "photo"
                    1 -> "video"
                    else -> ""
                }
                callback(scanBean)
            }
        }
    }

    /**
     * 判断文件是否符合扫描范围，并根据给定的扫描类型进行过滤。
     *
     * @param file 文件对象
     * @param scanType 扫描类型
     * @return true 符合条件，false 不符合条件
     */
    private fun shouldInclude(
        file: File,
        scanType: Int
    ): Boolean {
        // This is a substring match, so any path that contains recoverPath anywhere is skipped.
        if (file.path.contains(ControllerModel.recoverPath)) return false
        if (file.length() < 1024L) return false
        // Type 0 keeps videos only, type 1 keeps recent images, audio and video, and any other
        // type rejects every file, so the flow emits nothing.
        when (scanType) {
            // 只扫描视频
            0 -> return FileUtils.isVideo(file)
            // 只扫描90天内的视频，图片，音频
            1 -> {
                return if (FileUtils.isImage(file) || FileUtils.isAudio(file) || FileUtils.isVideo(file)) {
                    System.currentTimeMillis() - file.lastModified() <= 7776000000L
                } else {
                    false
                }
            }
            else -> return false
        }
    }

    /**
     * 扫描文件异步流方法。
     *
     * @param type 扫描类型
     * @return Flow<List<ScanBean>> 扫描到的符合判断要求的文件列表
     */
    suspend fun startScanFile(type: Int): Flow<List<ScanBean>> {
        return callbackFlow<List<ScanBean>> {
            val root = Environment.getExternalStorageDirectory()
            val list = mutableListOf<ScanBean>()
            scanFiles(root, type) {
                list.add(it).apply {
                    // A copy is sent before clearing; otherwise the collector would receive the
                    // same list object that is emptied right after.
                    if (list.size >= 10) {
                        //10个发送一次
                        send(list.toMutableList()).apply { list.clear() }
                    }
                }
            }
            // Sends the last partial batch; for example, 23 matches arrive as batches of 10, 10
            // and 3.
            if (list.isNotEmpty()) {
                send(list)
            }
            // Each send waits while the channel is full, so the collector runs and no batch is dropped;
            // the channel can be closed once the walk returns.
            close()
            // callbackFlow requires awaitClose before its block ends, and here it returns at once
            // because the channel is already closed.
            awaitClose { }
        }.catch { it.printStackTrace() }
    }
}

/*
 * Finds image files on external storage whose contents match, turns each matching set into rows of
 * DuplicateBean, and deletes rows the user picked. scanDupFile drives the scan. It clears
 * extensionBuckets and walks the storage tree through scanDirectory and groupByExtension. Then,
 * for each extension, findExactDuplicates narrows files by equal length with groupBySize and pairs
 * them with isSameContent. Files are only compared within one extension bucket, so a .jpg and a
 * .jpeg with equal bytes never share a group. deleteDupFileList is independent of the scan and
 * works only from the paths in the beans it is given.
 */
package com.solrenia.seach.repository

import android.app.Application
import android.os.Environment
import android.text.TextUtils
import com.solrenia.seach.R
import com.solrenia.seach.model.duplicate.DuplicateBean
import com.solrenia.seach.util.FileUtils
import com.blankj.utilcode.util.CloseUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DupFileRepository(app: Application) {
    companion object {
        const val TAG = "DupFileRepository"
    }
    /**
     * Resolved once at construction and put before each group's running number to form header
     * titles such as "<name>: 1".
     */
    private val groupName: String = app.getString(R.string.dup_group_name)

    //文件扩展名为键 文件列表为值
    private val extensionBuckets = HashMap<String, MutableList<File>>()

    init {
        extensionBuckets["jpg"] = ArrayList()
        extensionBuckets["jpeg"] = ArrayList()
        extensionBuckets["png"] = ArrayList()
        extensionBuckets["bmp"] = ArrayList()
        extensionBuckets["gif"] = ArrayList()
        extensionBuckets["webp"] = ArrayList()
    }

    /**
     * 获取文件夹下的所有文件
     */
    private fun scanDirectory(files: Array<File>?) {
        if (files == null) return
        for (f in files) {
            if (f.isDirectory) {
                scanDirectory(FileUtils.listFiles(f.path))
            } else {
                groupByExtension(f)
            }
        }
    }

    private fun groupByExtension(file: File) {
        // Lowercased so names like PHOTO.JPG land in the jpg bucket; the checked suffix includes
        // the dot, so a file named just jpg is skipped.
        val fileName = file.name.lowercase(Locale.getDefault())
        if (fileName.endsWith(".jpg")) {
            extensionBuckets["jpg"]?.add(file)
        } else if (fileName.endsWith(".jpeg")) {
            extensionBuckets["jpeg"]?.add(file)
        } else if (fileName.endsWith(".png")) {
            extensionBuckets["png"]?.add(file)
        } else if (fileName.endsWith(".bmp")) {
            extensionBuckets["bmp"]?.add(file)
        } else if (fileName.endsWith(".gif")) {
            extensionBuckets["gif"]?.add(file)
        } else if (fileName.endsWith(".webp")) {
            extensionBuckets["webp"]?.add(file)
        }
    }

    /**
     * 传入文件列表
     * 分组
     * 返回拥有相同大小键和文件组列表值的哈希映射。
     */
    private fun groupBySize(fileList: List<File>): HashMap<Long, MutableList<File>> {

        //key:文件大小， value:文件集合
        val sizeBuckets = HashMap<Long, MutableList<File>>()

        // 文件放入key相同的集合中
        for (file in fileList) {
            // Files are bucketed by byte length, since files of different lengths cannot have
            // equal contents; lengths 100, 100 and 200 give {100: [a, b], 200: [c]} before
            // pruning.
            val length = file.length()
            if (sizeBuckets.containsKey(length)) {
                sizeBuckets[length]?.add(file)
            } else {
                val files = mutableListOf<File>(file)
                sizeBuckets[length] = files
            }
        }

        // 删除仅包含一个成员的存储桶
        val sizes = ArrayList(sizeBuckets.keys)
        // Keys are copied first so removing entries inside the loop does not change the key set
        // being iterated; after pruning, the example above becomes {100: [a, b]}.
        for (size in sizes) {
            try {
                //文件列表
                val fileGroup = sizeBuckets[size]
                if (fileGroup?.size==1) {
                    sizeBuckets.remove(size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return sizeBuckets
    }

    /**
     * 验证文件是否相同
     * 查找精确重复
     * 返回存储桶，这些存储桶是通过将文件大小与文件内容进行比较而选择的。
     * 由于大小是一个非常简单的检查，因此我们将查找文件大小相等的文件，然后比较其内容
     *文件是否相同来确定重复。
     */
    private fun findExactDuplicates(filteredList: List<File>?): HashMap<File, MutableList<File>> {

        // Keyed by the first file of each content, so same-size files with different content form
        // separate groups.
        val duplicateBucket = HashMap<File, MutableList<File>>()

        // A missing bucket yields an empty map, so that extension contributes no groups.
        if (filteredList == null) {
            return duplicateBucket
        }
        val similarSizeFiles = groupBySize(filteredList)
        val sizes = ArrayList(similarSizeFiles.keys)

        // 获取具有相同大小的文件列表
        for (size in sizes) {

            //获取文件列表进行比较
            val sameSizeFiles = similarSizeFiles[size]

            if (sameSizeFiles != null) {
                // Each file i is compared with the others until its first match, so one size group
                // of n files can cost up to n times (n - 1) content checks.
                val n = sameSizeFiles.size
                //遍历文件列表进行对比 查找相同的文件
                for (i in 0 until n) {
                    // Tracing three equal files A, B, C: i=0 matches j=1 and starts group A with
                    // [A]; i=1 and i=2 both match j=0 and are keyed by A, giving A -> [A, B, C]. A
                    // file that matches nothing is never added, so every group has at least two
                    // files.
                    for (j in 0 until n) {
                        try {
                            //两个数据不同开始对比
                            if (i != j && isSameContent(sameSizeFiles[i], sameSizeFiles[j])) {
                                // j is the first file with the same content, so the earlier of i and j
                                // is the first file of this content and names its group
                                val groupKey = sameSizeFiles[minOf(i, j)]
                                //相同的文件放入到集合中
                                if (duplicateBucket.containsKey(groupKey)) {
                                    // add
                                    val list = duplicateBucket[groupKey]
                                    // The contains check keeps a file from appearing twice in its
                                    // group.
                                    if (list!=null && !list.contains(sameSizeFiles[i])){
                                        list.add(sameSizeFiles[i])
                                    }

                                } else {
                                    // add file
                                    val files = mutableListOf<File>(sameSizeFiles[i])
                                    duplicateBucket[groupKey] = files
                                }
                                // Only the first matching j is used for each i.
                                break
                            }
                        } catch (e: Exception) {
                            // A failure on one pair is printed and counts as no match; the loop
                            // goes on with the next j.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        return duplicateBucket
    }

    /**
     * 按扩展名取出各图片文件列表
     * 重新返回一个集合
     */
    private fun filterRequiredContent(requiredContent: HashMap<String, MutableList<File>>): HashMap<String, MutableList<File>?> {
        // The six lists are stored by reference, so the result shares its lists with
        // extensionBuckets rather than copying them.
        val hashMap = HashMap<String, MutableList<File>?>()
        hashMap["jpg"] = requiredContent["jpg"]
        hashMap["jpeg"] = requiredContent["jpeg"]
        hashMap["png"] = requiredContent["png"]
        hashMap["bmp"] = requiredContent["bmp"]
        hashMap["gif"] = requiredContent["gif"]
        hashMap["webp"] = requiredContent["webp"]
        return hashMap
    }

    /**
     * 比较两个文件内容是否相同
     */
    private fun isSameContent(file1: File, file2: File): Boolean {
        // Missing files or unequal lengths return false without opening either file.
        if (file1.exists() && file2.exists() && file1.length() == file2.length()) {
            try {
                // <3k直接比较
                if (file1.length() <= 3000) {
                    // Files up to 3000 bytes go to FileUtils.filesEqual instead of the sampled
                    // blocks below.
                    return FileUtils.filesEqual(file1, file2)
                } else {
                    //大文件：分别读取两个文件相同位置的两段 512 字节并比较

                    //文件1的输入流
                    var input1: FileInputStream? = null
                    //文件2的输入流
                    var input2: FileInputStream? = null
                    try {
                        if (file1.exists()) {
                            input1 = FileInputStream(file1)
                            input2 = FileInputStream(file2)
                            val N = 512

                            //file1 开始，跳过开头的 N 个字节
                            FileUtils.readFully(input1, ByteArray(N), 0, N)

                            //middle1
                            var toSkip: Long = file1.length() / 2 - (N / 2) - N
                            FileUtils.skipFully(input1, toSkip)
                            val middle1 = ByteArray(N)
                            FileUtils.readFully(input1, middle1, 0, N)

                            //end1
                            toSkip = file1.length() - N - (file1.length() / 2 + N / 2)
                            // Any length above 3000 keeps both skips non-negative: length 3001
                            // gives skips of 732 and 733.
                            FileUtils.skipFully(input1, toSkip)
                            val end1 = ByteArray(N)
                            FileUtils.readFully(input1, end1, 0, N)


                            //file2 开始，跳过开头的 N 个字节
                            FileUtils.readFully(input2, ByteArray(N), 0, N)

                            //middle2
                            toSkip = file2.length() / 2 - (N / 2) - N
                            // file2 is sampled at the same offsets, which its equal length
                            // guarantees.
                            FileUtils.skipFully(input2, toSkip)
                            val middle2 = ByteArray(N)
                            FileUtils.readFully(input2, middle2, 0, N)


                            //end2
                            toSkip = file2.length() - N - (file2.length() / 2 + N / 2)
                            FileUtils.skipFully(input2, toSkip)
                            val end2 = ByteArray(N)
                            FileUtils.readFully(input2, end2, 0, N)
                            // Only the middle and end blocks decide the result, compared byte by byte.
                            return middle1.contentEquals(middle2) && end1.contentEquals(end2)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any read failure makes the pair count as different.
                        return false
                    } finally {
                        // Both streams are closed on every path, including the returns above.
                        CloseUtils.closeIOQuietly(input1)
                        CloseUtils.closeIOQuietly(input2)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached when a file is missing, the lengths differ, the inner exists check fails, or an
        // IOException reaches the outer catch.
        return false
    }

    /**
     * delete file
     */
    suspend fun deleteDupFileList(selectedFiles: List<DuplicateBean>): Flow<DuplicateBean> =
        flow {
            val size = selectedFiles.size
            // An exception is printed by the catch operator below and ends the flow, so later
            // beans are not processed.
            selectedFiles.forEachIndexed { index, bean ->
                val path: String? = bean.filePath
                if (!TextUtils.isEmpty(path)) {
                    val file = File(path)
                    // Paths that are empty or no longer exist are skipped with no delay.
                    if (file.exists()) {
                        // A bean is emitted only when the delete reports success, so collectors
                        // see just the files actually removed.
                        if (com.blankj.utilcode.util.FileUtils.delete(file)) {
                            emit(bean)
                        }
                        /**
                         * 延迟
                         */
                        val sleepTime = (size - index) * 20L
                        // The pause shrinks as the list is worked through: with three files the
                        // waits are 110, 90 and 70 ms. It runs whether or not the delete
                        // succeeded.
                        delay(sleepTime + 50L)
                    }

                }
            }
        }.catch { ex ->
            ex.printStackTrace()
        }

    suspend fun scanDupFile(): Flow<MutableList<DuplicateBean>> =
        callbackFlow {

            val sdDir = Environment.getExternalStorageDirectory()

            //获取文件列表，按扩展名分组到桶中
            extensionBuckets.values.forEach { it.clear() }
            // Buckets are emptied first because they still hold the previous scan's files.
            scanDirectory(FileUtils.listFiles(sdDir.absolutePath))

            //过滤
            val mediaGroup = filterRequiredContent(extensionBuckets)

            // Extensions are visited in HashMap iteration order, not the order the keys were put,
            // which decides which groups get the lower numbers.
            val mediaGroupKeys = ArrayList(mediaGroup.keys)
            //分組
            val duplicateList = mutableListOf<DuplicateBean>()
            // Group numbers start at 1 and continue across all extensions.
            var groupIndex = 1
            for (groupKeyIndex in mediaGroupKeys.indices) {
                val extension = mediaGroupKeys[groupKeyIndex]
                val duplicates = findExactDuplicates(mediaGroup[extension])
                if (duplicates.size > 0) {

                    for (key in duplicates.keys) {
                        val groupFiles = duplicates[key]



                        if (!groupFiles.isNullOrEmpty()) {

                            // Each group is sent as one header row carrying its title, followed by
                            // one row per file.
                            val bean = DuplicateBean()
                            bean.setHeader(true)
                            val groupTitle = "$groupName: $groupIndex"
                            bean.setTitleGroup(groupTitle)
                            duplicateList.add(bean)

                            for (listIndex in groupFiles.indices) {

                                val file = groupFiles[listIndex]

                                val bean = DuplicateBean()

                                // A classifyMedia result of 0 or 1 is shown as photo or video; any
                                // other value gets an empty string.
                                val type = FileUtils.classifyMedia(file)

                                bean.setFilePath(file.absolutePath)
                                bean.setFileExtension(com.blankj.utilcode.util.FileUtils.getFileExtension(file))
                                bean.setFileSize(file.length())
                                bean.setFileName(com.blankj.utilcode.util.FileUtils.getFileName(file))
                                bean.setFileDate(com.blankj.utilcode.util.FileUtils.getFileLastModified(file))
                                bean.setFileType(type)
                                bean.setFileTypeStr(
                                    when (type) {
                                        0 -> {
                                            "photo"
                                        }
                                        1 -> {
                                            "video"
                                        }
                                        else -> {
                                            ""
                                        }
                                    }
                                )
                                // The first file of each group is left unselected and the rest are
                                // preselected, so deleting the selection keeps one copy.
                                bean.setSelected(listIndex != 0)
                                duplicateList.add(bean)

                            }
                            groupIndex++
                            trySend(ArrayList(duplicateList))
                            // What was sent just above is a copy, so clearing here does not empty
                            // the list the collector received; trySend does not suspend.
                            duplicateList.clear();
                            // A 30 ms pause separates successive groups.
                            delay(30)
                        }
                    }
                }

            }
            // close() ends the channel after the last group; callbackFlow still requires
            // awaitClose, which returns at once because the channel is already closed.
            close()
            awaitClose{
            }
        }.catch { ex ->
            ex.printStackTrace()
        }
}

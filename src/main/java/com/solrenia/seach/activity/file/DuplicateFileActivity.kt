/*
 * Screen that runs a duplicate-file scan, lists the results and lets the user pick files for
 * removal. Scan results arrive as batches from the view model's scanDupFile flow, and each batch
 * is appended to the adapter while a progress dialog shows the running count. Selection changes
 * from the adapter update the view model's selectedDupFiles list and selectedFileInfo totals, and
 * an observer turns those totals into the summary text and the remove button state. Removal goes
 * through a tips dialog and then a progress dialog, and items emitted on dupFileChannel are taken
 * off the list.
 */
package com.solrenia.seach.activity.file

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrenia.seach.R
import com.solrenia.seach.activity.base.BaseBindingActivity
import com.solrenia.seach.adaper.DuplicateFileAdapter
import com.solrenia.seach.databinding.ActivityDuplicateFileBinding
import com.solrenia.seach.dialog.action.DeleteDupFilesProgressDialog
import com.solrenia.seach.dialog.action.DeleteDupFilesTipsDialog
import com.solrenia.seach.dialog.builder.ScanningProgressDialog
import com.solrenia.seach.model.duplicate.DupFileSelectInfo
import com.solrenia.seach.vm.DupFileVM
import ads.AdmobManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import util.FileSizeFormatter
import ui.StatusBarUtils
import listener.DeleteListener

class DuplicateFileActivity : BaseBindingActivity<ActivityDuplicateFileBinding>() {

    /**
     * Created in initData before the scan starts, since both the scan collector and
     * updateEmptyView read it.
     */
    lateinit var adapter: DuplicateFileAdapter
    /**
     * Built on the first showProgressDialog call and reused after that; cleared in onDestroy.
     */
    var progressDialog: ScanningProgressDialog? = null

    /**
     * Scoped to this activity through ViewModelProvider, so the selection state and scan counter
     * live as long as the view model does, including across configuration changes.
     */
    private val viewModel: DupFileVM by lazy {
        ViewModelProvider(this).get(DupFileVM::class.java)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_duplicate_file
    }


    private fun loadNativeAd() {
        AdmobManager.getInstance(this).showNativeAd("native_rep",mBinding.adContainer)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    override fun initData() {
        adapter = DuplicateFileAdapter()
        // Keeps the count and total size in step with the selection list; e.g. selecting files of
        // 3 MB and 5 MB gives count 2 and 8 MB, and deselecting the 3 MB one leaves 1 and 5 MB.
        adapter.setOnItemSelectListener { position, bean ->
            val selectedFileInfo = viewModel.selectedFileInfo.value ?: DupFileSelectInfo()
            val selectedDupFiles = viewModel.selectedDupFiles
            if (bean.isSelected) {
                // The contains check stops a repeated select event for the same item from adding
                // it, or its size, a second time.
                if (!selectedDupFiles.contains(bean)) {
                    selectedDupFiles.add(bean)
                    selectedFileInfo.selectedSize += bean.fileSize
                }
            } else {
                selectedDupFiles.remove(bean)
                selectedFileInfo.selectedSize -= bean.fileSize
            }
            // The count is read from the list size rather than incremented, and assigning value
            // makes the observer below run again.
            selectedFileInfo.selectedCount = selectedDupFiles.size
            viewModel.selectedFileInfo.value = selectedFileInfo
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.setAdapter(adapter)
        // Shows the count and formatted size when at least one file is selected, otherwise the
        // fallback string; the remove button is enabled only in the first case.
        viewModel.selectedFileInfo.observe(this) {
            val selectedCount = it.selectedCount
            val selectedSize = FileSizeFormatter.formatSize(it.selectedSize)
            val hasSelected = selectedCount > 0
            if (hasSelected) {
                mBinding.tvSelectedInfo.text =
                    getString(R.string.remove_dup_files_info, selectedCount, selectedSize)
            } else {
                mBinding.tvSelectedInfo.text = getString(R.string.free_up_more_space)
            }
            mBinding.btnRemove.isEnabled = hasSelected
        }
        // Each item emitted on dupFileChannel is removed from the adapter on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.dupFileChannel.collect {
                adapter.remove(it)
            }
        }
        // Runs after the adapter and observers above are set up, because the scan collector writes
        // into the adapter.
        startScan()
        loadNativeAd()
    }

    override fun initView() {
        StatusBarUtils.fitStatusBar(mBinding.toolbar)
        setupToolbar(mBinding.toolbar)
        mBinding.btnRemove.setOnClickListener {
            // Early return in addition to the disabled button state that the selection observer
            // sets.
            if (viewModel.selectedDupFiles.isEmpty()) {
                return@setOnClickListener
            }

            showActionDialog()
        }
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ScanningProgressDialog.Builder(this).build()
        }
        progressDialog?.show()
    }


    fun updateEmptyView() {
        // Skips UI work when the scan ends after the activity has started going away.
        if (isDestroyed || isFinishing) {
            return
        }
        progressDialog?.dismiss()
        // The remove button is shown only when the scan left at least one item in the list.
        if (adapter.data.isNotEmpty()) {
            mBinding.btnRemove.visibility = View.VISIBLE
        } else {
            mBinding.btnRemove.visibility = View.GONE
        }
    }

    private fun showActionDialog() {
        val deleteDialog = DeleteDupFilesTipsDialog(this)
        // Confirming in the tips dialog opens the delete progress dialog.
        deleteDialog.listener = DeleteListener {
            showDeleteDialog()
        }
        deleteDialog.cancelable = false
        deleteDialog.show()
    }

    fun showDeleteDialog() {
        val dupFilesProgressDialog = DeleteDupFilesProgressDialog()
        dupFilesProgressDialog.show(supportFragmentManager)
    }

    private fun startScan() {
        // The dialog is shown before collection starts, so it is already up when the first batch
        // arrives.
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.scanDupFile()
                .onCompletion {
                    updateEmptyView()
                }
                .collect {
                    // scanStatus adds up batch sizes; batches of 3 and then 4 items set the
                    // progress to 3 and then 7.
                    viewModel.scanStatus += it.size
                    progressDialog?.setDetailedProgress(viewModel.scanStatus)
                    adapter.addData(it)
                    viewModel.getSelectedDupFileInfo(it)
                }
        }
    }
    override fun isBackAdEnabled(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DuplicateFileActivity::class.java))
        }

        /**
         * Lets Java callers open the delete progress dialog on a given instance.
         */
        @JvmStatic
        fun showDeleteDialogFor(activity: DuplicateFileActivity) = activity.showDeleteDialog()
    }
}

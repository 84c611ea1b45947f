/*
 * Runs a file scan for the type given in the launching intent and lists what it finds. initData
 * opens a progress dialog and collects batches from FileVM's flow in a lifecycle coroutine. Each
 * batch is appended to the adapter, and the view model's counter is advanced to drive the dialog.
 * When the flow ends normally, onScanCompleted closes the dialog, sorts the collected items on a
 * background dispatcher and posts the sorted list back on the main thread. The adapter is
 * lateinit, so initView must assign it before the first batch reaches collect.
 */
package com.solrenia.seach.activity.file

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.solrenia.seach.R
import com.solrenia.seach.activity.FileDetailActivity
import com.solrenia.seach.activity.ViewerActivity
import com.solrenia.seach.activity.base.BaseBindingActivity
import com.solrenia.seach.activity.restore.RecoveringActivity
import com.solrenia.seach.databinding.ActivityDocScanBinding
import com.solrenia.seach.dialog.ViewerDialog
import com.solrenia.seach.dialog.builder.ScanningProgressDialog
import com.solrenia.seach.model.ScanBean
import com.solrenia.seach.vm.FileVM
import ads.AdmobManager
import paging.ListController
import ui.StatusBarUtils
import popup.PopupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class FileScanActivity : BaseBindingActivity<ActivityDocScanBinding>() {

    private val viewModel by lazy { ViewModelProvider(this).get(FileVM::class.java) }

    /**
     * Kept so onDestroy can cancel the scan.
     */
    private var scanJob: Job? = null
    private var progressDialog: ScanningProgressDialog? = null

    private lateinit var adapter: FileScanAdapter
    private lateinit var recyclerHelper: ListController<ScanBean>

    companion object {
        // Stores scanType under key_scan_type, the key initData reads back.
        @JvmStatic
        fun start(activity: Activity, scanType: Int) {
            val intent = Intent(activity, FileScanActivity::class.java)
            intent.putExtra("key_scan_type", scanType)
            activity.startActivity(intent)
        }
    }

    override fun isImmersiveStatusBar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_doc_scan

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        progressDialog = null
        // Cancelling stops collection, and onCompletion then receives a non-null cause, so no
        // completion toast or sort runs.
        scanJob?.cancel()
    }

    override fun initData() {
        showProgress()
        // An intent without the extra scans type 0.
        val scanType = intent.getIntExtra("key_scan_type", 0)

        scanJob = lifecycleScope.launch {
            // onCompletion below flowOn runs on the main thread after the last batch is collected;
            // a cancelled or failed scan (cause not null) is not reported as completed.
            viewModel.loadScanResults(scanType)
                .flowOn(Dispatchers.Default)
                .onCompletion { cause ->
                    if (cause == null) onScanCompleted()
                }
                .collect { scanBeans ->
                    viewModel.currentPosition++

                    progressDialog?.setDetailedProgress(viewModel.currentPosition)
                    // Each emission is one batch, and appending keeps the earlier ones. The
                    // counter counts batches: if it starts at 0, the third batch sets the dialog
                    // to 3.
                    adapter.addData(scanBeans)
                }
        }
    }

    private fun onScanCompleted() {
        progressDialog?.dismiss()
        ToastUtils.showLong(getString(R.string.scan_completed))
        // Once scanning is complete, sort the data in descending order based on the date.
        lifecycleScope.launch(Dispatchers.Default) {
            // Builds a new sorted list from the adapter's current data. For example, two items
            // with equal dates named b and a come out as a, then b.
            val sortedList = adapter.data.sortedWith { item1, item2 ->
                when {
                    item1.fileDate != item2.fileDate -> {
                        // Newer dates come first.
                        item2.fileDate.compareTo(item1.fileDate)
                    }
                    // A missing name on either item sorts before any name; two missing names
                    // keep their relative order because the sort is stable.
                    item1.fileName == null || item2.fileName == null -> {
                        compareValues(item1.fileName, item2.fileName)
                    }
                    else -> {
                        // Same date: sort by fileName alphabetically.
                        item1.fileName.compareTo(item2.fileName)
                    }
                }
            }

            // Adapter updates belong on the main thread, and setList replaces the appended batches
            // with the sorted list.
            withContext(Dispatchers.Main) {
                adapter.setList(sortedList)
            }
        }

    }

    override fun initView() {
        StatusBarUtils.fitStatusBar(binding.titleBar)
        addMediumFixPadding(binding.titleBar)
        setupToolbar(binding.titleBar)

        adapter = FileScanAdapter()


        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.getItem(position)
            val fileType = item.fileType
            val filePath = item.filePath

            when (fileType) {
                // Type 0 opens in an image viewer popup. When an interstitial is loaded, the popup
                // opens only from the ad's callback, after the ad.
                0 -> {
                    val interstitialAd = AdmobManager.getInstance(this).getInterstitialAd("insert_other")
                    if (interstitialAd != null) {
                        AdmobManager.getInstance(this).showInterstitialAdWithCallback(this, interstitialAd) {
                            showViewerDialog(view, filePath)
                        }
                    } else {
                        showViewerDialog(view, filePath)
                    }
                }

                // Type 1 opens ViewerActivity in video mode, and every other type opens
                // FileDetailActivity. Both go through the two-argument startActivity with the
                // insert_other key.
                1 -> startActivity(ViewerActivity.createIntent(this, filePath, "video", -1), "insert_other")
                else -> startActivity(FileDetailActivity.createIntent(this, filePath), "insert_other")
            }
        }

        recyclerHelper = ListController.ListControllerBuilder<ScanBean>(this, binding.recyclerView, adapter, null).build()

        setupNativeAd()
    }

    private fun setupNativeAd() {
        AdmobManager.getInstance(this).showNativeAd("native_other", binding.adContainer)
    }


    private fun showProgress() {
        // Reuses an existing dialog, so a repeated call does not build a second one.
        progressDialog = progressDialog ?: ScanningProgressDialog.Builder(this@FileScanActivity).build()
        progressDialog?.show()
    }

    private fun showViewerDialog(view: View, filePath: String) {
        // A selection in the viewer starts RecoveringActivity with the position, type and path the
        // dialog hands back.
        val viewerDialog = ViewerDialog(this, -1, "photo", filePath) { position, type, path ->
            RecoveringActivity.start(this@FileScanActivity, type, path, position)
        }

        // The tapped row's iv_icon is the popup's source view, so the item layout must contain
        // that id.
        viewerDialog.setSingleSrcView(view.findViewById<ImageView>(R.id.iv_icon), filePath)
            .setXPopupImageLoader(SmartGlideImageLoader())
            .isShowSaveButton(false)
        viewerDialog.popupInfo = PopupHelper.PopupBuilder(this).popupConfig
        viewerDialog.show()
    }

}

/*
 * Deletes the duplicate files the user selected in the shared view model and shows a running count
 * while it works. bindData closes at once if nothing is selected. Otherwise it collects the view
 * model's deletion flow on the main thread. For each emitted item it raises deleteStatus, updates
 * the label and forwards the item to dupFileChannel. When the flow ends it opens
 * DeleteFinishActivity with the final count and closes the dialog.
 */
package com.solrenia.seach.dialog.action

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.solrenia.seach.R
import com.solrenia.seach.activity.file.DeleteFinishActivity
import com.solrenia.seach.databinding.DialogDeleteDupFilesProgressBinding
import com.solrenia.seach.dialog.BaseBindingDialogFragment
import com.solrenia.seach.vm.DupFileVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class DeleteDupFilesProgressDialog : BaseBindingDialogFragment<DialogDeleteDupFilesProgressBinding>() {

    /**
     * Scoped to the host activity, so the dialog shares selectedDupFiles, deleteStatus and
     * dupFileChannel with the activity and its other fragments.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity).get(DupFileVM::class.java)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_delete_dup_files_progress

    }

    override fun bindData() {
        val deleteFiles = viewModel.selectedDupFiles
        // With nothing selected, no coroutine starts and DeleteFinishActivity is not opened.
        if (deleteFiles.isEmpty()) {
            dismiss()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.deleteDupFileList(deleteFiles)
                // once deletion has finished, show the result screen and close
                .onCompletion {
                    // Keeps the final count on screen for 500 ms before the result screen replaces
                    // it.
                    delay(500)
                    DeleteFinishActivity.launch(activity, viewModel.deleteStatus)
                    dismiss()
                }
                .collect {
                    // deleteStatus is not reset here, so counting continues from the view model's
                    // current value. Starting from 0, three emitted items show 3 and pass 3 to
                    // DeleteFinishActivity.
                    viewModel.deleteStatus += 1
                    setProgressText(viewModel.deleteStatus)
                    // emit suspends, so the next deleted item is not handled until this call
                    // returns.
                    viewModel.dupFileChannel.emit(it)
                }

        }

    }

    override fun bindListeners(view: View) {
        binding.loadingView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate))
        // Shows 0 before the first deletion result arrives.
        setProgressText(0)
    }

    private fun setProgressText(progress: Int){
        binding.progressText.text=getString(R.string.remove_file_progress,progress)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

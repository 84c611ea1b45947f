/*
 * Shows the result screen after a deletion. launch() passes the deleted count as the "delete_num"
 * extra, and initData shows that count in the tips text and loads the "native_rep" native ad. The
 * done button returns to the main screen. The base onCreate runs initView before initData, so the
 * toolbar and click listener are set before the text is filled.
 */
package com.solrenia.seach.activity.file;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrenia.seach.MainActivity;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityDeleteFinishBinding;

import ads.AdmobManager;

import ui.StatusBarUtils;

public class DeleteFinishActivity extends BaseBindingActivity<ActivityDeleteFinishBinding> {
  public static void launch(Context context, int deleteNum) {
    Intent intent = new Intent(context, DeleteFinishActivity.class);
    intent.putExtra("delete_num", deleteNum);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_delete_finish;
  }

  @Override public void initView() {
    StatusBarUtils.fitStatusBar(binding.toolbar);
    // The toolbar back button goes through onBackPressedSupport(), so it gets the same back
    // handling as the system back key.
    setupToolbar(binding.toolbar);
    binding.btnBackHome.setOnClickListener(view -> onDoneClick(view));
  }

  @Override public void initData() {
    // Falls back to 0 when the activity was started without the extra, so the tips read zero
    // files.
    int size = getIntent().getIntExtra("delete_num", 0);
    binding.tvTips.setText(getString(R.string.deleted_files_success_tips, size));
    AdmobManager.getInstance(this).showNativeAd("native_rep", binding.adContainer);
  }

  private void onDoneClick(View v) {
    MainActivity.returnHome(this);
    // Finishing after returnHome removes this screen, so back from the main screen does not land
    // here again.
    finish();
  }
}

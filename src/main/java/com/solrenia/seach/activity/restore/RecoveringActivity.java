/*
 * Saves one restored file while a progress screen is shown. initData reads the type, path and list
 * position from the intent that start builds, observes the view model's saved path, then calls
 * saveRestoredFile. When the path arrives, the finish is held back so the screen stays up for a
 * random total taken from RandomUtil.randomInt(3000, 5000), unless the save itself took 3000 ms or
 * more. finishRecovery then shows a toast with the path, posts the position on the item_position
 * bus and opens RestoreActivity.
 */
package com.solrenia.seach.activity.restore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.RestoreActivity;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityRecoveringBinding;
import com.solrenia.seach.util.RandomUtil;
import com.solrenia.seach.vm.RestoreMediaVM;

import com.jeremyliao.liveeventbus.LiveEventBus;

import ui.StatusBarUtils;

public class RecoveringActivity extends BaseBindingActivity<ActivityRecoveringBinding> {

  public RestoreMediaVM viewModel;

  public static void start(Context context, String type, String path, int position) {
    Intent intent = new Intent(context, RecoveringActivity.class);
    intent.putExtra("file_path", path);
    intent.putExtra("file_type", type);
    intent.putExtra("item_position", position);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_recovering;
  }

  @Override
  public void initView() {
    viewModel = new ViewModelProvider(this).get(RestoreMediaVM.class);
    StatusBarUtils.fitStatusBar(binding.toolbar);
    binding.toolbar.setNavigationOnClickListener((v) -> onBackPressed());
  }

  @Override
  public void initData() {
    Intent data = getIntent();
    String fileType = data.getStringExtra("file_type");
    String filePath = data.getStringExtra("file_path");
    int position = data.getIntExtra("item_position", -1);
    // A missing type or path returns without saving, so nothing is observed and the screen stays
    // open.
    if (TextUtils.isEmpty(fileType) || TextUtils.isEmpty(filePath)) {
      return;
    }

    long startTime = SystemClock.elapsedRealtime();

    // The observer is registered before the save starts, and the start time is captured for the
    // delay calculation.
    viewModel.getSavedPath().observe(this, savedPath -> finishRecoveryAfterDelay(startTime, fileType, position, savedPath));

    viewModel.saveRestoredFile(fileType, filePath);
  }

  private void finishRecoveryAfterDelay(long startTime, String fileType, int position, String savedPath) {
    long elapsed = SystemClock.elapsedRealtime() - startTime;
    if (elapsed < 3000) {
      // If the save took 1200 ms and the random value is 4000, the delay is 2800 ms, for 4000 ms
      // in all.
      long delay = RandomUtil.randomInt(3000, 5000) - elapsed;
      new Handler().postDelayed(() -> finishRecovery(fileType, position, savedPath), delay);
    } else {
      finishRecovery(fileType, position, savedPath);
    }
  }

  public final void finishRecovery(String fileType, int position, String savedPath) {
    ToastUtils.showShort(getString(R.string.recover_file) + savedPath);
    LiveEventBus.get("item_position", Integer.class).post(position);
    // The toast and the bus post still happen if the screen is already finishing, such as after
    // back during the delay; only the navigation is skipped.
    if (isFinishing()) {
      return;
    }
    RestoreActivity.startWithRating(this, fileType, true);
    finish();
  }
}

/*
 * Shows a notification-style banner activity pinned to the top of the screen, with its text and
 * icon chosen by the integer "notify_act_type" extra. The window is full width and content height,
 * and it is not touch-modal, so touches outside it go to the windows behind. The root is pushed
 * below the status bar plus 20dp. Tapping the banner opens SplashActivity with a "notify_start"
 * extra and closes the banner; the close icon only closes it, and back does nothing.
 */
package com.solrenia.seach.activity;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solrenia.seach.R;
import com.solrenia.seach.SplashActivity;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.NotifyPushActLayoutBinding;

import tools.DensityUtil;

import ui.StatusBarUtils;

/**
 * 打开弹窗
 */
public class PushActivity extends BaseBindingActivity<NotifyPushActLayoutBinding> {

    /**
     * Set in initData and read again by openSplash to pick the extra passed on.
     */
    public int notifyType;

    public static Intent createIntent(Context context, int notifyType) {
        Intent intent = new Intent(context, PushActivity.class);
        intent.putExtra("notify_act_type", notifyType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.notify_push_act_layout;
    }

    @Override
    public void initData() {
        // A missing extra gives 0, the first variant; any value other than 0, 1 or 2 keeps the
        // layout's default text and icon.
        notifyType = getIntent().getIntExtra("notify_act_type", 0);
        if (notifyType == 0) {
            binding.tvContent.setText(getString(R.string.notify_push_content1));
            binding.ivIcon.setImageResource(R.drawable.ic_notify_act1);
        } else if (notifyType == 1) {
            binding.tvContent.setText(getString(R.string.notify_push_content2));
            binding.ivIcon.setImageResource(R.drawable.ic_notify_act2);
        } else if (notifyType == 2) {
            binding.tvContent.setText(getString(R.string.notify_push_content3));
            binding.ivIcon.setImageResource(R.drawable.ic_notify_act3);
        }
    }

    @Override
    public void initView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 设置窗口样式
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the window at the top instead of the default centered placement of a window
            // that wraps its content.
            params.gravity = Gravity.TOP;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(params);
            // NOT_TOUCH_MODAL lets touches outside this small window pass to whatever is behind
            // it, so the banner does not block the screen under it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        binding.getRoot().setOnClickListener(v -> openSplash(v));
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // The offset applies only when the root's params carry margins; otherwise the banner keeps
        // its layout position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // The top margin is the status bar height plus 20dp, so the banner starts just below
            // the status bar.
            int topMargin = StatusBarUtils.getStatusBarHeight();
            // 设置 topMargin
            marginLayoutParams.topMargin = topMargin + DensityUtil.dp2px(20.0F);
            // 应用新的布局参数到根布局
            binding.getRoot().setLayoutParams(marginLayoutParams);
        }
        binding.ivClose.setOnClickListener(v -> finish());
    }

    /**
     * 关闭弹窗
     *
     * @param v
     */
    private void close(View v) {
        finish();
    }

    /**
     * 进入应用
     *
     * @param v
     */
    private void openSplash(View v) {
        Intent intent = new Intent(this, SplashActivity.class);
        // Types 0 and 1 both send notify_start 0; type 2 and any other value send 1.
        if (notifyType == 0) {
            intent.putExtra("notify_start", 0);
        } else if (notifyType == 1) {
            intent.putExtra("notify_start", 0);
        } else {
            intent.putExtra("notify_start", 1);
        }
        startActivity(intent);
        // Finishing after the launch removes the banner so it does not stay above the app it
        // opened.
        finish();
    }

    @Override
    public void handleBackPressed() {

    }
}

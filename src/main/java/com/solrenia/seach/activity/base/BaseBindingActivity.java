package com.solrenia.seach.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.StatusBarUtils;

public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity {
  public B binding;

  @LayoutRes public abstract int getLayoutId();

  /** The binding under the name the Kotlin screens use (mBinding). */
  public B getMBinding() {
    return binding;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate runs first so the back ad preload starts before the layout is bound.
    super.onCreate(savedInstanceState);
    // binding is null until this line, so subclasses may use it in initView and initData but not
    // earlier.
    binding = DataBindingUtil.setContentView(this, getLayoutId());
    setupStatusBar();
    // initView runs before initData, so listeners and padding are in place before data fills the
    // views.
    initView();
    initData();
  }

  /** Applies the status bar setup. */
  public final void setupStatusBar() {
    StatusBarUtils.setFullScreen(this, false);
    StatusBarUtils.setStatusBarStyle(this, isImmersiveStatusBar(), isLightStatusBar());
  }

  /** Configure views after binding is ready. Override to add listeners, etc. */
  public void initView() {}

  /** Load data into views. Override to populate/submit data. */
  public void initData() {}

  /** Whether the toolbar is hidden. */
  public boolean isToolbarHidden() {
    return false;
  }

  /** Whether the status bar should be immersive. Default: true. */
  public boolean isImmersiveStatusBar() {
    return true;
  }

  /** Whether the status bar components should be light. Default: false. */
  public boolean isLightStatusBar() {
    return false;
  }

  /** Toolbar navigation click handler. */
  private void onNavigationClick(View view) {
    onBackPressedSupport();
  }

  /** Adds a fixed medium (8 dp) top padding under a bar already fitted to the status bar. */
  public void addMediumFixPadding(View view) {
    int extra = Math.round(8 * getResources().getDisplayMetrics().density);
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + extra, view.getPaddingRight(), view.getPaddingBottom());
  }

  /** Makes the toolbar navigation button run the back handling. */
  public void setupToolbar(Toolbar toolbar) {
    // Calls onBackPressedSupport() rather than finish(), so subclass overrides of onBackPressedSupport() also apply to the toolbar
    // button.
    toolbar.setNavigationOnClickListener(view -> onBackPressedSupport());
  }
}

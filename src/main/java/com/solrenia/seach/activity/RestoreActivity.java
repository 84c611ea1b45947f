/*
 * Lists recovered photo or video files found under ControllerModel.recoverPath in a five-column
 * grid and opens a tapped file in an outside viewer. onCreate reads the "file_type" extra into a
 * static field, then sets up the listener, title and empty art, loading popup and adapter before
 * it starts the scan, because the scan's callbacks use all of them. The scan runs on TaskUtils'
 * executor, and its filter adds each matching file to the adapter through runOnUiThread. The
 * success or error callback hides the popup and posts EmptyStateUpdater to pick grid or empty
 * layout.
 */
package com.solrenia.seach.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.adaper.ScanAdapter;
import com.solrenia.seach.databinding.ActivityRestoreBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.util.FileUtils;
import com.solrenia.seach.util.PopupDialogs;
import com.solrenia.seach.util.TaskUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import task.BackgroundTask;
import task.ErrorCallback;
import task.SuccessCallback;

import popup.PopupHelper;

import annotations.NonNullable;

public class RestoreActivity extends BaseActivity implements View.OnClickListener {

    public ActivityRestoreBinding binding;
    /**
     * Static: each onCreate overwrites it, and the scan filter reads it through getFileType(), so
     * a newer instance changes what an older one's scan matches.
     */
    public static String fileType = "";
    public ScanAdapter adapter;
    /**
     * Backing list handed to the adapter; items are added through adapter.addData, not directly.
     */
    public List<ScanBean> scanBeans;
    public BasePopupView adPopup;

    public static void start(Activity activity, String fileType) {
        startWithRating(activity, fileType, false);
    }

    public static void startWithRating(Activity activity, String fileType, boolean showRatingDialog) {
        Intent intent = new Intent(activity, RestoreActivity.class);
        intent.putExtra("file_type", fileType);
        intent.putExtra("is_show_rating_dialog", showRatingDialog);
        activity.startActivity(intent);
    }

    /**
     * Static accessors used by the anonymous classes and EmptyStateUpdater; each only forwards to
     * the given instance.
     */
    public static void setLoading(RestoreActivity activity, boolean loading) {
        activity.showLoading(loading);
    }

    public static EmptyStateListener getEmptyStateListener(RestoreActivity activity) {
        return activity.emptyStateListener;
    }

    public static String getFileType() {
        return fileType;
    }

    public static void addScanBean(RestoreActivity activity, ScanBean scanBean) {
        activity.addItem(scanBean);
    }

    public static BasePopupView getAdPopup(RestoreActivity activity) {
        return activity.adPopup;
    }

    public static ScanAdapter getAdapter(RestoreActivity activity) {
        return activity.adapter;
    }

    public static void openFile(RestoreActivity activity, File file) {
        activity.viewFile(file);
    }

    public static ActivityRestoreBinding getBinding(RestoreActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restore);
        binding.setOnClickListener(this);

        Intent intent = getIntent();
        fileType = intent.getStringExtra("file_type");
        // 检查是否需要显示评分弹窗
        boolean showRatingDialog = intent.getBooleanExtra("is_show_rating_dialog", false);
        // True only when the caller used startWithRating with true; start() always passes false.
        if (showRatingDialog) {
            // 跳转到还原记录页后，显示评分弹窗
            PopupDialogs.getInstance().showRatingIfNeeded(this);
        }
        //1、监听事件
        initEmptyListener();
        //2、弹窗
        updateEmptyText();
        // The popup must exist before scanFiles, which calls show() on it through setLoading.
        initAdPopup();
        //3、显示前扫描
        setupRecycler();
        scanFiles();
        setupItemClick();
    }

    /**
     * 根据文件类型设置标题和空状态
     */
    public final void updateEmptyText() {
        // With a null or empty type the layout's own title and empty art stay as they are.
        if (TextUtils.isEmpty(fileType)) {
            return;
        }
        // 根据文件类型设置不同的空状态文本
        switch (fileType) {
            case "photo":
                binding.tvTitle.setText(getString(R.string.restore_photos));
                binding.ivEmpty.setImageResource(R.drawable.ic_empty_photos);
                binding.tvEmpty.setText(getString(R.string.restore_empty_photos));
                break;
            case "video":
                binding.tvTitle.setText(getString(R.string.restore_videos));
                binding.ivEmpty.setImageResource(R.drawable.ic_empty_videos);
                binding.tvEmpty.setText(getString(R.string.restore_empty_videos));
                break;
            // Any type other than photo or video gets the generic title but the photo empty art
            // and text.
            default:
                binding.tvTitle.setText(getString(R.string.restore_files));
                binding.ivEmpty.setImageResource(R.drawable.ic_empty_photos);
                binding.tvEmpty.setText(getString(R.string.restore_empty_photos));
                break;
        }
    }

    /**
     * 预览
     *
     * @param item
     */
    public final void viewFile(File item) {
        Intent intent = new Intent();
        String type = FileUtils.isVideoByHeader(item) ? "video/*" : "image/*";
        // getUriForFile throws IllegalArgumentException unless this authority matches a
        // FileProvider that the app declares.
        Uri data = FileProvider.getUriForFile(
                this,
                "com.game.recycle.bin.restore.data" + ".fileProvider", item);
        intent.setDataAndType(data, type);
        //打开图片的意图
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Both grants let the receiving viewer open the content URI, which it could not reach
        // without them.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app handles the intent, the error is printed and nothing else happens.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.restore_back) {
            finish();
        }
    }

    /**
     * 扫描文件 清除不符合条件的
     */
    public final void scanFiles() {
        // run() shows the loading popup first, and the error and success callbacks each hide it
        // again and refresh the empty state.
        TaskUtils.getTaskExecutor().execute(new BackgroundTask<File>() {
            @Override
            public void run() {
                try {
                    setLoading(RestoreActivity.this, true);
                    // The filter is used for its side effect: each match is added to the grid as
                    // soon as it is found, so the list fills while scanning goes on.
                    FileUtils.scanStorageFiles(ControllerModel.recoverPath, new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            if (file != null && !file.isDirectory()) {
                                // "photo" matches files FileUtils.isImage accepts and "video"
                                // those isVideo accepts; any other type adds nothing.
                                switch (getFileType()) {
                                    case "photo":
                                        if (FileUtils.isImage(file)) {
                                            // Each entry records type, extension, path, byte
                                            // length and last-modified time.
                                            ScanBean scanBean = new ScanBean("photo", com.blankj.utilcode.util.FileUtils.getFileExtension(file), file.getPath(), com.blankj.utilcode.util.FileUtils.getLength(file), file.lastModified());
                                            addItem(scanBean);
                                            return true;
                                        }
                                        break;
                                    case "video":
                                        if (FileUtils.isVideo(file)) {
                                            ScanBean scanBean = new ScanBean("video", com.blankj.utilcode.util.FileUtils.getFileExtension(file), file.getPath(), com.blankj.utilcode.util.FileUtils.getLength(file), file.lastModified());
                                            addItem(scanBean);
                                            return true;
                                        }
                                }
                            }
                            return false;
                        }
                    }, false);
                } catch (Exception e) {
                    // Exceptions thrown during the scan are logged here instead of propagating out
                    // of run().
                    LogUtils.e("RestoreActivity", e);
                }
            }
        }).doOnError(new ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable e) {
                // Hides the popup and refreshes the empty state, the same as the success path, so
                // a failed scan still shows the empty layout when nothing was found.
                setLoading(RestoreActivity.this, false);
                emptyStateListener.onEmptyStateChanged();
                LogUtils.e(e.getMessage());
            }
        }).doOnSuccess(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                setLoading(RestoreActivity.this, false);
                emptyStateListener.onEmptyStateChanged();
            }
        });
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged();
    }

    public EmptyStateListener emptyStateListener;

    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        // Posted so the view changes run on the UI thread whatever thread calls this.
        runOnUiThread(new EmptyStateUpdater(this));
    }

    /**
     * 创建弹窗
     */
    public final void initAdPopup() {
        //广告
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(this);
        // Outside taps cannot dismiss it, so it stays until showLoading(false) runs.
        builder.popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
        adPopup = builder.buildLoading(getString(R.string.native_ad_content));
    }

    public final void setupRecycler() {
        // GridLayoutManager is a LinearLayoutManager, so 5 columns that scroll vertically.
        final LinearLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvFiles.setLayoutManager(layoutManager);
        scanBeans = new ArrayList<>();
        adapter = new ScanAdapter(R.layout.item_file_scan, scanBeans, this);
        binding.rvFiles.setAdapter(adapter);
    }

    /**
     * 监听变化
     */
    public final void initEmptyListener() {
        // Must be set before scanFiles, whose callbacks call this listener directly.
        emptyStateListener = () -> updateEmptyState();
    }

    /**
     * Must run after setupRecycler, which creates the adapter.
     */
    public final void setupItemClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NonNullable BaseQuickAdapter<?, ?> adapter, @NonNull @NonNullable View view, int position) {
                // The position indexes the adapter's current data, which matches the grid because
                // items are only appended.
                ScanBean scanBean = getAdapter(RestoreActivity.this).getData().get(position);
                String path = String.valueOf(scanBean.getFilePath());
                File item = new File(path);
                viewFile(item);
            }
        });
    }

    /**
     * 显示或隐藏加载弹窗
     *
     * @param loading
     */
    public final void showLoading(boolean loading) {
        // Posted so the popup can be toggled from the scan's background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    getAdPopup(RestoreActivity.this).show();
                } else {
                    getAdPopup(RestoreActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * 加入子项
     *
     * @param scanBean
     */
    public final void addItem(ScanBean scanBean) {
        // Each file is posted on its own; runnables posted from one thread run in order, so grid
        // order follows scan order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAdapter(RestoreActivity.this).addData(scanBean);
            }
        });
    }
}

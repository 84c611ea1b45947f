/*
 * Shows one found file's name, size, last-modified time and path, all taken from the path in its
 * launch intent. It offers two actions. Recovery goes through the subscription check before the
 * recovery screen starts. Opening wraps the file in a content URI and offers it to any app that
 * can view it.
 */
package com.solrenia.seach.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.activity.restore.RecoveringActivity;
import com.solrenia.seach.databinding.ActivityFileDetailBinding;
import com.solrenia.seach.model.ControllerModel;

import java.io.File;
import java.util.Locale;

/** A found file that is neither photo nor video: its name, size, date and path; recover or open it. */
public class FileDetailActivity extends BaseBindingActivity<ActivityFileDetailBinding> {
    /**
     * Builds the launch intent and stores the path under "file_path", the same key initView reads,
     * so other screens should start this one through here.
     */
    public static Intent createIntent(Context context, String path) {
        return new Intent(context, FileDetailActivity.class).putExtra("file_path", path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    @Override
    public void initView() {
        setupToolbar(binding.toolbar);
        // The extra must be present: a null path would make the File constructor below throw
        // NullPointerException.
        String path = getIntent().getStringExtra("file_path");
        File file = new File(path);
        binding.tvName.setText(file.getName());
        // The time pattern gives minute resolution, and the size and the time are joined by two
        // spaces.
        binding.tvInfo.setText(FileUtils.getSize(file) + "  " + TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd HH:mm"));
        binding.tvPath.setText(path);
        binding.btnRecover.setOnClickListener(v -> {
            // recovering is a paid action, as in the viewers
            if (ControllerModel.checkSubsAndOpen(this)) RecoveringActivity.start(this, "file", path, -1);
        });
        binding.btnOpen.setOnClickListener(v -> open(file));
    }

    private void open(File file) {
        // FileProvider turns the path into a content URI under this authority, and it throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, "com.game.recycle.bin.restore.data.fileProvider", file);
        // Lowercased with the root locale so that an extension like "PDF" is looked up as "pdf",
        // whatever the device language.
        String ext = FileUtils.getFileExtension(file).toLowerCase(Locale.ROOT);
        // This is null for an extension MimeTypeMap doesn't know, and the next line swaps that for
        // the wildcard type.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The read grant lets the chosen app open the content URI without any storage permission
        // of its own.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.files_open)));
    }
}

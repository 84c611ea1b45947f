/*
 * Full-screen video player for one recovered-file candidate, with a button to restore it. The
 * path, type and list position arrive as intent extras built by createIntent. readIntent closes
 * the screen when the path is empty and otherwise starts ExoPlayer on that file. Restoring goes
 * straight to RecoveringActivity for subscribers or in-app video buyers. Other users get a popup,
 * and its callbacks open recovery after success or after a reward followed by close.
 */
package com.solrenia.seach.activity;

import app.purchase.RestoreHandler;

import ads.AdmobManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.activity.restore.RecoveringActivity;
import com.solrenia.seach.databinding.ActivityViewerBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.PopupDialogs;

import java.io.File;

public class ViewerActivity extends BaseActivity implements View.OnClickListener, RestoreHandler.Listener, AdmobManager.RewardCallback {

    public ActivityViewerBinding binding;
    public ExoPlayer player;
    /**
     * Each viewer keeps the file, type and position read from its own intent.
     */
    public String filePath;
    public int itemPosition;
    public String fileType;
    /**
     * Set only by onRewardEarned and read when the popup closes.
     */
    public boolean restored;

    public static void start(Context context, String filePath, String fileType, int itemPosition) {
        Intent intent = createIntent(context, filePath, fileType, itemPosition);
        context.startActivity(intent);
    }

    /**
     * The extra keys here must match the ones readIntent reads.
     */
    public static Intent createIntent(Context context, String filePath,String fileType, int itemPosition) {
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("file_type", fileType);
        intent.putExtra("item_position", itemPosition);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.parseColor("#20242E"));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_viewer);
        binding.setOnClickListener(this);
        readIntent();
    }

    public final void readIntent() {
        Intent intent = getIntent();
        // A missing position becomes -1. The value is only passed on to RecoveringActivity.
        itemPosition = intent.getIntExtra("item_position", -1);
        filePath = intent.getStringExtra("file_path");
        fileType = intent.getStringExtra("file_type");
        if (TextUtils.isEmpty(filePath)) {
            // Returning here skips playVideo, so player stays null, which is why onDestroy checks
            // it.
            finish();
            return;
        }
        playVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if one was built, freeing its decoder resources.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.viewer_back) {
            finish();
        } else if (id == R.id.viewer_restore) {
            // If either check passes, the popup is skipped entirely.
            if (ControllerModel.checkSubs() || ControllerModel.isInAppVideo()) {
                openRecovering();
            } else {
                // This activity is passed as both the restore listener and the reward callback, so
                // the overrides below receive the popup's outcome.
                PopupDialogs.getInstance().showRestoreDialog(this, fileType, this, this);
            }
        }
    }

    public final void playVideo() {
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        Uri uri = Uri.fromFile(new File(filePath));
        MediaItem mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem);
        // Playback starts at the beginning as soon as prepare finishes buffering.
        player.setPlayWhenReady(true);
        player.seekTo(0, 0);
        player.prepare();
    }

    public final void openRecovering() {
        RecoveringActivity.start(this, fileType, filePath, itemPosition);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onClose() {
        // Closing the popup opens recovery only if a reward was earned first. Closing without one
        // leaves the viewer as it was.
        if (restored)
            openRecovering();
    }

    @Override
    public void onSuccess() {
        openRecovering();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onRewardEarned(String rewardType) {
        restored = true;
    }
}

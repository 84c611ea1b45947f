/*
 * Previews a recoverable MediaFile in a dialog fragment and offers recover, delete and share
 * actions. newInstance stores the file in the arguments and readArguments reads it back. bindData
 * then picks the preview by file type and fills in the location, size and deletion time. Recover
 * and delete go through the RestoreMediaVM taken from the host activity, and recover first shows
 * an interstitial ad when one is loaded. The VideoView is paused, resumed and stopped along with
 * the fragment's lifecycle.
 */
package com.solrenia.seach.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solrenia.seach.R;
import com.solrenia.seach.databinding.DialogMediaPreviewBinding;
import com.solrenia.seach.util.MessageDialogs;
import com.solrenia.seach.util.ShareUtils;
import com.solrenia.seach.vm.RestoreMediaVM;

import ads.AdmobManager;
import ads.LoadedInterstitial;

import app.media.model.MediaFile;

import callback.DialogCallback;

import util.DateFormatter;
import util.FileSizeFormatter;

/**
 * 多媒体预览界面
 */
public class MediaPreviewDialog extends BaseBindingDialogFragment<DialogMediaPreviewBinding> implements View.OnClickListener {

    public static final String KEY_MEDIA_FILE = "media_file";
    public ExoPlayer player;
    public MediaFile mediaFile;
    public RestoreMediaVM viewModel;

    public static MediaPreviewDialog newInstance(MediaFile mediaFile) {
        Bundle args = new Bundle();
        // The file is passed as a Serializable argument so it survives the fragment being
        // recreated from its arguments.
        args.putSerializable(KEY_MEDIA_FILE, mediaFile);
        MediaPreviewDialog fragment = new MediaPreviewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_media_preview;
    }

    @Override
    public void readArguments(@NonNull Bundle args) {
        mediaFile = (MediaFile) args.getSerializable(KEY_MEDIA_FILE);
    }

    @Override
    public void bindData() {
        long fileSize = mediaFile.getFileSize();
        int fileType = mediaFile.getFileType();
        long deleteTime = mediaFile.getDeleteTime();
        String originalPath = mediaFile.getOriginalPath();
        String protectPath = mediaFile.getProtectPath();
        // Type 1 loads the protected copy as an image, type 2 plays it as a video, and any other
        // type shows a generic document icon.
        if (fileType == 1) {
            Glide.with(this)
                    .load(protectPath)
                    .into(binding.previewImage);
            binding.previewImage.setVisibility(View.VISIBLE);
        } else if (fileType == 2) {
            playVideo(protectPath);
            binding.videoView.setVisibility(View.VISIBLE);
        } else {
            binding.previewImage.setVisibility(View.VISIBLE);
            binding.previewImage.setImageResource(R.drawable.ic_doc_file_type);
        }
        // Images and videos show their original path, and other files show their restore path.
        if (fileType == 1 || fileType == 2) {
            binding.locationText.setText(getString(R.string.media_file_location, originalPath));
        } else {
            String restorePath = mediaFile.getRestorePath();
            binding.locationText.setText(getString(R.string.media_file_location, restorePath));
        }
        // FileSizeFormatter turns the byte count into readable text before it goes into the size
        // string.
        binding.sizeText.setText(getString(R.string.media_file_size, FileSizeFormatter.formatSize(fileSize)));
        // The deletion time uses a 24-hour year-month-day pattern down to the second.
        binding.deleteDateText.setText(getString(R.string.media_file_delete_date, DateFormatter.format(deleteTime, "yyyy-MM-dd HH:mm:ss")));
    }

    @Override
    public void bindListeners(View view) {
        binding.itemRecover.setOnClickListener(this);
        binding.itemDelete.setOnClickListener(this);
        binding.itemShare.setOnClickListener(this);
    }

    public final void playVideo(String path) {
        // The MediaController gives the video on-screen play, pause and seek controls.
        MediaController mediaController = new MediaController(activity);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setVideoPath(path);
        binding.videoView.requestFocus();
        binding.videoView.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the fragment shares one RestoreMediaVM instance with the
        // activity and its other fragments.
        viewModel = new ViewModelProvider(activity).get(RestoreMediaVM.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback when the fragment comes back, but only if the video is not already
        // playing.
        if (!binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoView.stopPlayback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The closed ad is ignored, and the restore is simply held back until the ad is gone.
     */
    private void onAdClosed(InterstitialAd ad){
        restoreAndDismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_recover) {
            AdmobManager adManager = AdmobManager.getInstance(activity);
            LoadedInterstitial loadedInterstitial = adManager.getInterstitialAd("insert_other");
            if (loadedInterstitial != null) {
                adManager.showInterstitialAdWithCallback(activity, loadedInterstitial, this::onAdClosed);
            } else {
                // With no interstitial loaded, the file is restored at once, so recovery never
                // waits on an ad.
                restoreAndDismiss();
            }
        } else if (id == R.id.item_delete) {
            MessageDialogs.showConfirmRes(activity, R.string.media_file_delete_tips, new DialogCallback() {
                @Override
                public void onCancel(Dialog dialog) {

                }

                @Override
                public void onConfirm(Dialog dialog) {
                    viewModel.deleteProtectFile(mediaFile);
                    dialog.dismiss();
                    // Closes the confirmation first and then the preview, since the file it shows
                    // has just been deleted.
                    MediaPreviewDialog.this.dismiss();
                }
            });
        } else if (id == R.id.item_share) {
            // Shares the protected copy, not the original path, along with the file's MIME type.
            ShareUtils.shareFile(activity, mediaFile.getProtectPath(), mediaFile.getMimeType());
        }
    }

    public final void restoreAndDismiss() {
        viewModel.recoverFile(mediaFile);
        dismiss();
    }
}

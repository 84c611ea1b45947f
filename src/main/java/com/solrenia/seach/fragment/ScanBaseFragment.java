/*
 * Lists scanned files in a five-column grid backed by ScanAdapter, and lets the user view items
 * and start recovery. Scan results are appended on the UI thread through addScanItem. Tapping an
 * item first shows the "insert_view" interstitial if one is loaded, then opens photos in a
 * ViewerDialog and videos in ViewerActivity. A restore request from the viewer launches
 * RecoveringActivity. An "item_position" event on LiveEventBus marks that item as recovered.
 * addHeader adds a hidden header, which shifts adapter rows by one.
 */
package com.solrenia.seach.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.ViewerActivity;
import com.solrenia.seach.activity.restore.RecoveringActivity;
import com.solrenia.seach.adaper.ScanAdapter;
import com.solrenia.seach.dialog.ViewerDialog;
import com.solrenia.seach.model.ScanBean;

import ads.AdmobManager;
import ads.LoadedInterstitial;
import annotations.NonNullable;
import com.jeremyliao.liveeventbus.LiveEventBus;
import popup.PopupHelper;
import viewer.ViewerActionListener;

import java.util.ArrayList;

public class ScanBaseFragment extends BaseFragment implements ViewerActionListener {
    /**
     * Assigned in onAttach; the cast requires the host to be an Activity.
     */
    public Activity activity;
    /**
     * Null until setupList creates it; openItem, addScanItem and markRecovered all depend on it.
     */
    public ScanAdapter adapter;
    public String selectedType;
    public int selectedPosition;

    public interface ScanActionListener {
        void onLoadingChanged(boolean loading);

        void onRangeInserted(int start, int count);

        void onRangeRemoved(int start, int count);

        void onRangeChanged(int start, int count);
    }

    public ScanActionListener listener;

    public void setListener(ScanActionListener listener) {
        this.listener = listener;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setupList(RecyclerView imageList, String type) {
        // Fixed at 5 columns, regardless of screen width.
        GridLayoutManager imageGrid = new GridLayoutManager(activity, 5);
        imageGrid.setOrientation(GridLayoutManager.VERTICAL);
        imageList.setLayoutManager(imageGrid);
        // Starts empty; items arrive later through addScanItem.
        ArrayList<ScanBean> imageItems = new ArrayList<>();
        adapter = new ScanAdapter(R.layout.item_file_scan, imageItems, activity);
        imageList.setAdapter(adapter);
        // Must come after the adapter is created, because the listener is registered on it.
        setItemClickListener(type);
    }

    public void setItemClickListener(String type) {
        // The lambda's adapter parameter shadows the field; openItem reads file paths from the
        // field.
        adapter.setOnItemClickListener((adapter, view, position) -> openItemAfterAd(type, adapter, view, position));
    }

    private void openItemAfterAd(String type, BaseQuickAdapter adapter, View view, int position) {
        // A null result means no interstitial is loaded for "insert_view", and the item then opens
        // immediately.
        LoadedInterstitial interstitialAd = AdmobManager.getInstance(activity).getInterstitialAd("insert_view");
        if (interstitialAd != null) {
            // The item opens only from the ad callback, after the ad has been shown.
            AdmobManager.getInstance(activity).showInterstitialAdWithCallback(activity, interstitialAd, unused -> openItem(view, type, position));
        } else {
            openItem(view, type, position);
        }
    }

    public final void openItem(View view, String type, int position) {
        // The position indexes adapter data directly. Types other than "photo" and "video" open
        // nothing.
        String path = adapter.getData().get(position).getFilePath();
        if ("photo".equals(type)) {
            showViewer(view, path, position, this);
        } else if ("video".equals(type)) {
            ViewerActivity.start(activity, path, type, position);
        }
    }

    @Override
    public void onAttach(@NonNull @NonNullable Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void addScanItem(ScanBean scanBean){
        // Posted to the main thread so callers off the UI thread can add items.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ScanBaseFragment.getAdapter(ScanBaseFragment.this).addData(scanBean);
                }catch (Exception e){
                    // A failed add is logged and dropped, and the scan keeps going.
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    public static ScanAdapter getAdapter(ScanBaseFragment fragment) {
        return fragment.adapter;
    }

    public final void showViewer(View view, String path, int position, ViewerActionListener viewerListener) {
        // The type is always "photo" here, and the listener later receives this position and path
        // in onRestore.
        ViewerDialog viewerDialog = new ViewerDialog(activity, position, "photo", path, viewerListener);
        // The clicked cell's item_scan_image is the source view for the popup, and the save button
        // is hidden.
        viewerDialog.setSingleSrcView(view.findViewById(R.id.item_scan_image), path).setXPopupImageLoader(new SmartGlideImageLoader()).isShowSaveButton(false);
        viewerDialog.popupInfo = new PopupHelper.PopupBuilder(getContext()).popupConfig;
        viewerDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observed with this fragment as lifecycle owner, so events are delivered only while it is
        // active.
        LiveEventBus.get("item_position", Integer.class).observe(this, this::onPositionChanged);
    }

    private void onPositionChanged(Integer position) {
        // -1 is ignored and no item is marked.
        if (position == -1) return;
        markRecovered(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void markRecovered(int position) {
        adapter.getData().get(position).setRecovery(true);
        // The adapter row is offset by one for the header added in addHeader; for example, data
        // index 3 refreshes adapter row 4.
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    public void onRestore(int position, String type, String filePath) {
        // Called by ViewerDialog's restore path and opens the recovery screen for that file.
        RecoveringActivity.start(activity, type, filePath, position);
    }

    public void addHeader() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.my_template_view, null, false);
        // The header is hidden, but it still occupies adapter position 0.
        rootView.setVisibility(View.GONE);
        // Preloading here gives openItemAfterAd a chance to find a loaded "insert_view" ad.
        adapter.setHeaderView(rootView);
        //设置预加载广告
        AdmobManager.getInstance(activity).preloadAds("insert_view");
    }
}

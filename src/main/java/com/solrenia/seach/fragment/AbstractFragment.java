/*
 * Base fragment that gives no-op or default answers for most ActivityCallback methods, and loads
 * its data lazily. onCreateView records the creation time, takes the ActivityRegistry singleton,
 * and builds a FragmentHandler. It then inflates getLayoutId and calls initView. loadData runs
 * once per created view, at the first moment the view exists and the fragment is visible, whether
 * that is reached in onCreateView or in setUserVisibleHint. onDestroyView resets those flags so a
 * recreated view loads again. Every onStart after the first sends event 5 through
 * MessageDispatcher.
 */
package com.solrenia.seach.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycle.scan.ActivityCallback;
import recycle.scan.ActivityRegistry;
import recycle.scan.FragmentHandler;
import recycle.scan.MessageDispatcher;

import com.solrenia.seach.model.AbstractSection;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractFragment<T extends RecyclerView.Adapter> extends Fragment implements ActivityCallback {

    public FileFilter fileFilter;
    /**
     * Set in onCreateView, so getStartTime reports when the current view was created.
     */
    public long createdAt;
    public List<AbstractSection> sections = new ArrayList<>();
    public Map<Long, AbstractSection> sectionMap = new ConcurrentHashMap<>();
    public ActivityRegistry dataPresenter;
    public Handler handler;
    public View rootView;

    public boolean ready;
    public T adapter;
    /**
     * Together with viewCreated, this ensures loadData runs at most once per view instance.
     */
    public boolean visibleLoaded;
    public boolean viewCreated;
    //设置是否进入首次true
    public boolean firstStart = true;

    public abstract void initView(View view);

    public boolean isReady() {
        return ready;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onActorFinished() {

    }

    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    public long getStartTime() {
        return createdAt;
    }

    @Override
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    @Override
    public void stopScan() {

    }

    @Override
    public void handleMessage(Message msg) {

    }


    @Override
    public void continueScan() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public T getAdapter() {
        return adapter;
    }

    @Override
    public boolean acceptFile(File file) {
        // By default every file is rejected until a subclass overrides this.
        return false;
    }

    @Override
    public int getCallbackId() {
        return 0;
    }

    @Override
    public void setSelectMode(boolean status) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void addSection(AbstractSection section) {
        sections.add(section);
    }

    @Override
    public void dispatchScan() {

    }

    @Override
    public boolean isItemSelected(int groupId) {
        return false;
    }

    @Override
    public void onItemMoved(int groupId, int size) {

    }

    @Override
    public void onItemRemoved(int groupId) {

    }

    @Override
    public void sendEvent(int what, Object obj) {
        // All events go through MessageDispatcher with this fragment as the target.
        MessageDispatcher.send(this, what, obj);
    }

    @Override
    public void resumeScan() {

    }

    public List<AbstractSection> getSections() {
        return this.sections;
    }


    /**
     * Needs rootView, so call it from initView or later. Returns the configured list so callers
     * can keep a reference.
     */
    public RecyclerView setupRecyclerView(SectionedRecyclerViewAdapter adapter, int viewId, int spanCount, boolean updateSpan) {

        RecyclerView recyclerView = rootView.findViewById(viewId);

        recyclerView.setHasFixedSize(true);

        // The item view cache size is tied to the column count.
        recyclerView.setItemViewCacheSize(spanCount);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);

        recyclerView.setLayoutManager(layoutManager);

        if (updateSpan) {
            // 标题行占满整行，其余条目各占一格
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With spanCount 4, a section header takes all 4 columns while each ordinary
                    // item takes 1, so headers sit on their own row.
                    return adapter.getSectionItemViewType(position) != SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? 1 : spanCount;
                }
            });
        }

        recyclerView.setAdapter(adapter);

        return recyclerView;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.createdAt = System.currentTimeMillis();
        this.dataPresenter = ActivityRegistry.getInstance();
        // Built before initView runs, so the handler receives whatever adapter is assigned at this
        // point.
        this.handler = new FragmentHandler(this.adapter, this);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        this.initView(this.rootView);

        viewCreated = true;
        // Covers the case where the fragment is already visible when its view is created.
        if (getUserVisibleHint() && !visibleLoaded) {
            this.loadData();
            visibleLoaded = true;
        }
        return this.rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Cleared with viewCreated so the next onCreateView triggers loadData again.
        visibleLoaded = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a fragment that becomes visible after its view was created, as with paged
        // fragments; it loads only once.
        if (isVisibleToUser && viewCreated && !visibleLoaded) {
            this.loadData();
            visibleLoaded = true;
        }
    }

    /**
     * 从后台切换到前台生命周期
     */
    @Override
    public void onStart() {
        super.onStart();
        // The first onStart only clears the flag, and later starts send event 5.
        if (firstStart) {
            firstStart = false;
        }else{
            sendEvent(5,null);
        }
    }


    public abstract void loadData();

    public abstract int getTitleResId();

    public abstract int getLayoutId();
}

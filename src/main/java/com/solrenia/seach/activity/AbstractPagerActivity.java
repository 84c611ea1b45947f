/*
 * Extends the scanning base for pager screens whose fragments show albums grouped into dated
 * sections. startScan loads any albums already held in ActivityRegistry.albumMap, sets isRunning
 * and submits a directory scan rooted at getStoragePath. Results reach handleMessage as maps from
 * date to albums; these are merged into the current fragment's sections and inserted into its
 * SectionedRecyclerViewAdapter newest first. filterAlbum applies the VideoPhotoSettingBean rules,
 * and onActorFinished drives the base class's idle and completion checks.
 */
package com.solrenia.seach.activity;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import recycle.scan.ActivityCallback;
import recycle.scan.ActivityRegistry;

import com.solrenia.seach.R;
import com.solrenia.seach.adaper.MyFragmentPagerAdapter;
import com.solrenia.seach.fragment.AbstractFragment;
import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.AlbumBean;
import com.solrenia.seach.model.VideoPhotoSettingBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import actor.ScanListener;

import app.scan.AlbumLoadTask;

public abstract class AbstractPagerActivity<T extends AbstractSection> extends AbstractActivity<VideoPhotoSettingBean> {
    public FragmentManager fragmentManager;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;

    /**
     * 获取扫描路径
     */
    @Override
    public abstract String getStoragePath();

    /**
     * Exposes the filter built in the base onCreate, which delegates to acceptFile.
     */
    @Override
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * continueScan runs only while a scan is running.
     */
    @Override
    public void resumeScan() {
        if (isRunning) {
            continueScan();
        }
    }

    /**
     * Submits an empty listener to the registry's refresh group when that group exists. It is
     * called both from initPager and as the releaseActors hook.
     */
    public void refreshActors() {
        if (scanCenter.refreshGroup() != null) {
            scanCenter.refreshGroup().submit(new ScanListener() {
                @Override
                public void onProgress(long accumulated) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 文件过滤器
     */
    @Override
    public boolean filterAlbum(AlbumBean albumBean) {

        // Returning false hides the album. With appSwitch on, anything whose path contains the
        // recycle path is hidden.
        if (settings.appSwitch) {
            if (albumBean.getPath().contains(ActivityRegistry.recyclePath)) {
                // 过滤该文件
                return false;
            }
        }

        //文件size 过滤
        if (albumBean.getSize() < settings.getSizeKb()) {
            // Size is compared as a bare number, so the minimum hides only albums whose unit is
            // KB; with a limit of 100, for example, 50 KB is hidden but 50 MB is kept.
            if (albumBean.getUnit().equals("KB")) {
                return false;
            }
        }
        //fileType后缀过滤
        if (albumBean.getFileType() == 0) {

            // A null or empty photo type list accepts every extension. Otherwise each setting is
            // lower-cased and tested for containing the album's extension, so a setting of JPEG
            // becomes jpeg and accepts an extension such as jpeg or jpe.
            if(settings.getPhotoType() != null && !settings.getPhotoType().isEmpty()){
                boolean matched=false;
                //判断输入的图片后缀是否存在
                for (String photoType : settings.getPhotoType()) {
                    if (photoType.toLowerCase().contains(albumBean.getExtension())) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    return false;
                }
            }
        }
        // The same rule applies to videos (fileType 1), and other types skip both extension
        // checks. Finally, when isOnlyDisplay is set, dates before timeStart or after timeEnd are
        // hidden, while the two bounds themselves are kept.
        if(albumBean.getFileType() == 1){
            if(settings.getVideoType() != null && !settings.getVideoType().isEmpty()){
                boolean matched=false;
                //判断输入的视频后缀是否存在
                for (String videoType :settings.getVideoType()) {
                    if (videoType.toLowerCase().contains(albumBean.getExtension())) {
                        matched = true;
                        break;
                    }
                }
                if (!matched){
                    return false;
                }
            }
        }
        //创建时间过滤
        return  !(settings.isOnlyDisplay() && (albumBean.getDate() < settings.getTimeStart() || albumBean.getDate() > settings.getTimeEnd()));
    }

    /**
     * Fresh default settings; the base onCreate calls this before initData.
     */
    @Override
    public VideoPhotoSettingBean createSettings() {
        return new VideoPhotoSettingBean();
    }

    @Override
    public void releaseActors() {
        refreshActors();
    }

    /**
     * Queues the same date-grouping task that checkActorsFinished queues at the end of a scan.
     */
    @Override
    public void dispatchScan() {
        //派发扫描任务
        ActivityRegistry.getInstance().scanGroup().submit(dateGroupingTask);
    }

    /**
     * Merges one batch into the current fragment. The batch is a map from section date to albums.
     * Nothing happens without a current fragment or a payload.
     */
    @Override
    public void handleMessage(Message message) {
        AbstractFragment currentFragment = getCurrentFragment();
        if (currentFragment==null || message.obj == null){
            return;
        }
        Map<Long, List<AlbumBean>> listMap = (Map<Long, List<AlbumBean>>) message.obj;
        SectionedRecyclerViewAdapter adapter = (SectionedRecyclerViewAdapter) currentFragment.adapter;
        List<T> sections = currentFragment.getSections();

        boolean dateExists = false;
        HashMap<Long, ArrayList<AlbumBean>> existingDateMap = new HashMap<>();
        HashMap<Long, ArrayList<AlbumBean>> newDateMap = new HashMap<>();
        List<T> updateSections = new ArrayList<>();

        // Starts as the fragment's sections that hold albums. If there are none, the whole sorted
        // list is added to the adapter further down.
        List<T> shownSections = new ArrayList<>();
        for(T section : sections){
            if(!section.list.isEmpty()){
                shownSections.add(section);
            }
        }

        boolean isEmpty = shownSections.isEmpty();
        // Each batch date is classed as existing or new by comparing it with every fragment
        // section, including empty ones.
        for (Long date : listMap.keySet()) {
            dateExists = false;
            for (T section : sections) {
                if (section.getDate() == date) {
                    existingDateMap.put(date, (ArrayList) listMap.get(date));
                    dateExists = true;
                    break;
                }
            }
            if (!dateExists) {
                newDateMap.put(date, (ArrayList) listMap.get(date));
            }
        }
        // Each new date gets a section added to the fragment. That section joins updateSections
        // and shownSections only if it holds albums after addList.
        if (!newDateMap.isEmpty()) {
            //添加新的section
            for (Map.Entry<Long, ArrayList<AlbumBean>> entry : newDateMap.entrySet()) {
                ArrayList<AlbumBean> albumBeans = entry.getValue();
                T section = createSection(currentFragment,entry.getKey(),new ArrayList<>());
                currentFragment.addSection(section);
                section.addList(albumBeans);
                if(!section.list.isEmpty()){
                    updateSections.add(section);
                    shownSections.add(section);
                }
            }
        }
        if (!existingDateMap.isEmpty()) {
            //更新已有section
            for (Map.Entry<Long, ArrayList<AlbumBean>> entry : existingDateMap.entrySet()) {
                // For a date whose section is already shown, albums are added one by one through
                // section.add with the adapter, and the date is not put in updateSections; a batch
                // holding only such dates therefore skips the reordering below. If the section
                // exists but is empty, it gets addList and, once filled, is treated like a new
                // section.
                boolean inserted = false;
                for (T section : shownSections) {
                    if (section.getDate() == entry.getKey()) {
                        ArrayList<AlbumBean> albumBeanList = entry.getValue();
                        for (AlbumBean albumBean : albumBeanList) {
                            section.add(albumBean, adapter);
                        }
                        inserted = true;
                        break;
                    }
                }
                if (inserted == false) {
                    //没有放入的，加入原有的section
                    for (T section : sections) {
                        if (section.getDate() == entry.getKey()) {
                            section.addList(entry.getValue());
                            if(!section.list.isEmpty()){
                                updateSections.add(section);
                                shownSections.add(section);
                            }
                            break;
                        }
                    }
                }
            }
        }

        //更新界面
        if (!updateSections.isEmpty()) {

            // Newest date first; sections dated 300, 100 and 200, for example, end up as 300, 200,
            // 100.
            Collections.sort(shownSections, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    return Long.compare(o2.date, o1.date);
                }
            });

            // When nothing was shown before, every sorted section is added in order and the whole
            // adapter is refreshed.
            if (isEmpty) {
                for (int i = 0; i < shownSections.size(); i++) {
                    adapter.addSection(i, shownSections.get(i));
                }
                adapter.notifyDataSetChanged();
                return;
            }

            // Snapshot of the adapter's current section order, compared against the sorted list
            // below.
            List<T> adapterSections = new ArrayList<>(adapter.getSectionCount());
            for (int i = 0; i < adapter.getSectionCount(); i++) {
                adapterSections.add((T)adapter.getSection(i));
            }

            for (int i = 0; i < shownSections.size(); i++) {
                // Wherever the sorted list and the current adapter order disagree, the section is
                // inserted at that index, keeping adapterSections in step with the adapter.
                if(i < adapterSections.size() && shownSections.get(i).getId() != adapterSections.get(i).getId()){
                    T section = shownSections.get(i);
                    adapterSections.add(i, section);
                    insertSection(currentFragment, adapter, section, i);
                }
            }
            if (shownSections.size() != adapterSections.size()) {
                // Sections past the end of adapterSections are appended at their sorted positions.
                for (int i = adapterSections.size(); i < shownSections.size(); i++) {
                    T section = shownSections.get(i);
                    insertSection(currentFragment, adapter, section, i);
                }
            }
        }
    }

    /**
     * Subclass factory for the section of one date; handleMessage passes an empty list and fills
     * it with addList afterwards.
     */
    public abstract T createSection(ActivityCallback callback, long dateTaken, ArrayList<AlbumBean> albumList);

    public FragmentManager getManager() {
        return fragmentManager;
    }

    /**
     * Must run before getCurrentFragment or getOtherFragment, which use viewPager and pagerAdapter
     * without null checks. Page 0 is selected first.
     */
    public void initPager() {
        refreshActors();
        viewPager = findViewById(R.id.viewpager);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Sends event 3 unless loading, then refreshes scanIdle from the file groups before the
     * completion check, so checkActorsFinished sees the updated flag.
     */
    @Override
    public void onActorFinished() {
        if (!isLoading) {
            sendEvent(3, null);
        }
        updateScanIdle();
        checkActorsFinished();
    }

    /**
     * Takes albums from the current page's list in albumsByPage and removes each one it returns.
     * While a scan runs, one album is taken per call; once stopped, the whole list is drained.
     * Returns null without a pager or when no page has entries, and an empty list when the current
     * page has none.
     */
    @Override
    public List<AlbumBean> getPendingAlbums() {
        if(viewPager==null){
            return null;
        }
        if(albumsByPage.isEmpty()){
            return null;
        }
        List<AlbumBean> albumList = new ArrayList<>();
        List<AlbumBean>albumBeans = albumsByPage.get(viewPager.getCurrentItem());
        if (albumBeans != null && !albumBeans.isEmpty()) {
            Iterator<AlbumBean> iterator = albumBeans.iterator();
            while (iterator.hasNext()) {
                AlbumBean albumBean = iterator.next();
                albumList.add(albumBean);
                iterator.remove();
                if (isRunning) {
                    break;
                }
            }
        }
        return albumList;
    }

    /**
     * Looks up the current page's fragment in the pager adapter and returns null when the adapter
     * has none for that page.
     */
    public AbstractFragment getCurrentFragment() {
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if(fragment != null){
            return (AbstractFragment) fragment;
        }
        return null;
    }

    /**
     * Chooses page 1 when page 0 is current and page 0 otherwise, so it covers a two-page pager.
     */
    public AbstractFragment getOtherFragment(){
        fragmentManager = getSupportFragmentManager();
        int index = 0;
        if(viewPager.getCurrentItem() == 0){
            index = 1;
        }
        Fragment fragment = pagerAdapter.getFragment(index);
        if(fragment != null){
            return (AbstractFragment) fragment;
        }
        return null;
    }


    /**
     * Albums already held in ActivityRegistry.albumMap are loaded first through an AlbumLoadTask
     * on the scan group. isRunning is then set before addScanActor, which drops the task
     * otherwise.
     */
    public void startScan() {

        if (!ActivityRegistry.albumMap.isEmpty()) {
            ActivityRegistry.instance.scanGroup().submit(new AlbumLoadTask(this,ActivityRegistry.albumMap.values()));
        }

        isRunning = true;
        addScanActor(createActor(new File(getStoragePath())));

    }


    public void onPagerReady() {
    }

    /**
     * handleMessage uses this both for reordered and for appended sections; position is the
     * section's index in the sorted list.
     */
    public final void insertSection(AbstractFragment currentFragment, SectionedRecyclerViewAdapter adapter, T section, int position) {
        adapter.addSection(position, section);
        // The notification covers every row of the section (header and albums), starting at its
        // first row as reported by the adapter, which may differ from the section index.
        adapter.notifyItemRangeInserted(adapter.getAdapterForSection(section).getSectionPosition(), section.getSectionItemsTotal());
    }
}

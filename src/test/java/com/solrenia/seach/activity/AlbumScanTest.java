package com.solrenia.seach.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.scan.TimeUtils;
import com.solrenia.seach.Launcher;
import com.solrenia.seach.R;
import com.solrenia.seach.fragment.AbstractFragment;
import com.solrenia.seach.model.AbstractSection;
import com.solrenia.seach.model.AlbumBean;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import recycle.scan.ActivityCallback;
import recycle.scan.ActivityRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A caller's pager scan screen: it names a folder and starts the scan; on event 4 it stops and lists what is left. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScanTest {
    public static class Scan extends AbstractPagerActivity<Day> {
        static String path;
        final List<Integer> events = new ArrayList<>();

        @Override public void initData(Bundle b) {
            ViewPager pager = new ViewPager(this);
            pager.setId(R.id.viewpager);
            setContentView(pager);
            initPager();
        }
        @Override public AbstractFragment createFragment(int i) { return new Page(); }
        @Override public void onScanStopped() {}
        @Override public void onLinkClicked() {}
        @Override public String getStoragePath() { return path; }
        @Override public boolean acceptFile(File f) { return f.getName().endsWith(".jpg"); }
        @Override public Day createSection(ActivityCallback c, long date, ArrayList<AlbumBean> albums) { return new Day(date, albums); }
        @Override public void handleMessage(Message m) {
            super.handleMessage(m);
            events.add(m.what);
            if (m.what == 4) {
                stopScan();
                dispatchScan();
            }
        }
    }

    public static class Page extends AbstractFragment<SectionedRecyclerViewAdapter> {
        @Override public void initView(View v) { adapter = new SectionedRecyclerViewAdapter(); }
        @Override public void loadData() {}
        @Override public int getTitleResId() { return 0; }
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void onLinkClicked() {}
    }

    public static class Day extends AbstractSection {
        Day(long date, List<AlbumBean> albums) { super(SectionParameters.builder().build(), date, albums); }
        @Override public RecyclerView.ViewHolder getItemViewHolder(View v) { return null; }
        @Override public void onBindItemViewHolder(RecyclerView.ViewHolder h, int p) {}
    }

    @Test
    public void scanListsPhotosByDayAndEnds() throws Exception {
        ActivityRegistry.albumMap.clear();
        File dir = Files.createTempDirectory("album").toFile();
        Map<Long, List<String>> expected = new TreeMap<>();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int day = 1; day <= 2; day++) {
            File photo = new File(dir, "p" + day + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photo.setLastModified(day * 86_400_000L * 1000);
            expected.put(TimeUtils.startOfDay(photo.lastModified()), List.of(photo.getPath()));
        }
        Scan.path = dir.getPath();
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        scan.startScan();
        Launcher.waitFor(() -> scan.events.contains(4) && listed(scan).equals(expected));
    }

    /** The photo paths on the scan's page, by section date. */
    private static Map<Long, List<String>> listed(Scan scan) {
        Map<Long, List<String>> listed = new TreeMap<>();
        for (Object s : scan.getCurrentFragment().getSections()) {
            List<String> paths = new ArrayList<>();
            for (Object a : ((Day) s).list) paths.add(((AlbumBean) a).getPath());
            listed.put(((Day) s).date, paths);
        }
        return listed;
    }
}

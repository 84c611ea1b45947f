/*
 * A minimal AbstractPagerActivity subclass, Scan, supplies a ViewPager, a Page fragment, a .jpg
 * filter and Day sections, and records every message code it handles. On code 4 it calls stopScan
 * and then dispatchScan. One test writes two JPEGs with different modification days and waits
 * until the page's sections equal a date-to-paths map keyed by TimeUtils.startOfDay. The other
 * sends two day events straight to the activity and checks that an adapter observer was told about
 * every row. Both tests first clear the static ActivityRegistry.albumMap so that albums from an
 * earlier test do not leak in.
 */
package com.solrenia.seach.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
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
import java.util.HashMap;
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
        /**
         * Set before buildActivity; it is static because Robolectric creates the activity from its
         * class, and getStoragePath reads it from there.
         */
        static String path;
        final List<Integer> events = new ArrayList<>();

        @Override public void initData(Bundle b) {
            ViewPager pager = new ViewPager(this);
            pager.setId(R.id.viewpager);
            setContentView(pager);
            // By the time initPager runs, the pager with its id is already the content view.
            initPager();
        }
        @Override public AbstractFragment createFragment(int i) { return new Page(); }
        @Override public void onScanStopped() {}
        @Override public void onLinkClicked() {}
        @Override public String getStoragePath() { return path; }
        /**
         * The match is case-sensitive, so a name ending in ".JPG" is not accepted.
         */
        @Override public boolean acceptFile(File f) { return f.getName().endsWith(".jpg"); }
        @Override public Day createSection(ActivityCallback c, long date, ArrayList<AlbumBean> albums) { return new Day(date, albums); }
        /**
         * The base handling runs first, then the code is recorded; code 4 stops the scan and
         * dispatches what was found.
         */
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
        /**
         * Only the adapter is created and no RecyclerView is attached, so the tests read the
         * adapter directly.
         */
        @Override public void initView(View v) { adapter = new SectionedRecyclerViewAdapter(); }
        @Override public void loadData() {}
        @Override public int getTitleResId() { return 0; }
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void onLinkClicked() {}
    }

    public static class Day extends AbstractSection {
        /**
         * Hands the date and list to AbstractSection with default SectionParameters; listed()
         * reads them back as date and list.
         */
        Day(long date, List<AlbumBean> albums) { super(SectionParameters.builder().build(), date, albums); }
        @Override public RecyclerView.ViewHolder getItemViewHolder(View v) { return null; }
        @Override public void onBindItemViewHolder(RecyclerView.ViewHolder h, int p) {}
    }

    @Test
    public void scanListsPhotosByDayAndEnds() throws Exception {
        ActivityRegistry.albumMap.clear();
        File dir = Files.createTempDirectory("album").toFile();
        Map<Long, List<String>> expected = new TreeMap<>();
        // Compressing an 8x8 bitmap gives each file real JPEG content.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int day = 1; day <= 2; day++) {
            File photo = new File(dir, "p" + day + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Day times day 86,400,000,000 ms puts photo 1 at 1000 days and photo 2 at 2000 days
            // after the epoch, so they fall on different days.
            photo.setLastModified(day * 86_400_000L * 1000);
            // The key comes from lastModified as read back from the file, not the value that was
            // set.
            expected.put(TimeUtils.startOfDay(photo.lastModified()), List.of(photo.getPath()));
        }
        Scan.path = dir.getPath();
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        scan.startScan();
        // Requires event 4 and exact equality with the expected map, so an extra or missing day or
        // path keeps the wait going.
        Launcher.waitFor(() -> scan.events.contains(4) && listed(scan).equals(expected));
    }

    @Test
    public void aNewDayAmongShownDaysAnnouncesAllItsRows() throws Exception {
        ActivityRegistry.albumMap.clear();
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SectionedRecyclerViewAdapter adapter = (SectionedRecyclerViewAdapter) scan.getCurrentFragment().adapter;
        int[] announced = {0}; // the rows a list view following the adapter's notices would hold
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // A full change sets the count to the adapter's size, and an insert adds its count, as
            // a list view following these notices would.
            @Override public void onChanged() { announced[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { announced[0] += count; }
        });
        scan.sendEvent(1, day(1, "a.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        // The two events carry three photos in all; the asserts require three items and that the
        // observer's running count also reaches three, so the second day's rows must all be
        // announced.
        scan.sendEvent(1, day(2, "b.jpg", "c.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    /** What the day-grouping task sends for one day's photos. */
    private static Map<Long, List<AlbumBean>> day(int day, String... names) {
        ArrayList<AlbumBean> albums = new ArrayList<>();
        // Every photo gets the day's time in ms, for example 86,400,000 for day 1, which matches
        // the map key set below.
        for (String name : names) albums.add(new AlbumBean(0, "/photos/" + name, day * 86_400_000L, "jpg", 4096));
        Map<Long, List<AlbumBean>> map = new HashMap<>();
        map.put(day * 86_400_000L, albums);
        return map;
    }

    /** The photo paths on the scan's page, by section date. */
    private static Map<Long, List<String>> listed(Scan scan) {
        Map<Long, List<String>> listed = new TreeMap<>();
        // Each section on the current page is a Day; its date becomes the key and its album paths
        // the value.
        for (Object s : scan.getCurrentFragment().getSections()) {
            List<String> paths = new ArrayList<>();
            for (Object a : ((Day) s).list) paths.add(((AlbumBean) a).getPath());
            listed.put(((Day) s).date, paths);
        }
        return listed;
    }
}

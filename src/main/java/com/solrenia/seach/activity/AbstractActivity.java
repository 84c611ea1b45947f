/*
 * Base activity for file-scanning screens that run work as ScanTask actors in groups obtained from
 * ActorCenter. Callers must set isRunning first, because addScanActor and addFileActor drop tasks
 * otherwise. Scan tasks go into scanActorMap groups and file tasks into fileActorMap groups, and
 * every task is also indexed by id in actorsById. updateScanIdle and checkActorsFinished watch the
 * groups; once no scan group is active, the date-grouping task and a listener that sends event 4
 * are queued on the registry's scan group. Subclasses supply settings, data loading, album
 * filtering and actor release through the abstract hooks.
 */
package com.solrenia.seach.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import recycle.scan.ActivityCallback;
import recycle.scan.ActivityRegistry;
import recycle.scan.FragmentHandler;

import com.jaeger.library.StatusBarUtil;
import com.solrenia.seach.R;
import com.solrenia.seach.fragment.AbstractFragment;
import com.solrenia.seach.model.AlbumBean;
import com.solrenia.seach.model.SettingBean;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import actor.ActorCenter;
import actor.ActorGroup;
import actor.ActorRegistry;
import actor.ScanListener;

import app.scan.ScanTask;
import app.scan.DirectoryScanTask;
import app.scan.TimeUtils;

import db.DbHelper;

/**
 * 文件扫描Activity
 */
public abstract class AbstractActivity<T extends SettingBean> extends AppCompatActivity implements ActivityCallback {
    public static final String TAG = "AbstractActivity";
    public static final int SCAN_ACTOR_TYPE = 2;
    public static final int FILE_ACTOR_TYPE = 2;
    public DbHelper helper;
    public Handler handler;
    public ActorCenter fileScanner;

    public T settings;
    public FileFilter fileFilter;
    /**
     * Groups obtained for file tasks; updateScanIdle iterates them and onDestroy shuts each one
     * down.
     */
    public Map<Long, ActorGroup> fileActorMap = new ConcurrentHashMap<>();
    public Map<Long, ActorGroup> scanActorMap = new ConcurrentHashMap<>();
    /**
     * Every submitted task by its id, kept so onDestroy can mark each one cancelled.
     */
    public Map<Integer, ScanTask> actorsById = new ConcurrentHashMap<>();
    /**
     * Gate for submitting work: set by the pager subclass's startScan before its first
     * addScanActor, and cleared by stopScan and onDestroy.
     */
    public volatile boolean isRunning = false;
    /**
     * Cleared whenever a scan task is submitted and set by updateScanIdle once no file group is
     * active. checkActorsFinished acts only while it is true.
     */
    public volatile boolean scanIdle = false;
    public volatile AtomicInteger pendingCount = new AtomicInteger();
    public volatile int scanState = 0;
    public volatile AtomicInteger photoCount = new AtomicInteger();
    public volatile AtomicInteger videoCount = new AtomicInteger();
    public volatile AtomicInteger fileCount = new AtomicInteger();
    public volatile AtomicInteger folderCount = new AtomicInteger();
    public volatile AtomicInteger totalCount = new AtomicInteger();

    public volatile boolean isLoading = false;
    /**
     * Set when a file task is submitted. updateScanIdle returns early while it is false and clears
     * it once no file group is active.
     */
    public volatile boolean hasActiveActors = false;
    public ActivityRegistry scanCenter;
    /**
     * Set in onCreate and exposed through getStartTime.
     */
    public long startTime;
    public TimeUtils dateGroupingTask;
    /**
     * Pending albums keyed by pager page index; the pager subclass's getPendingAlbums drains the
     * current page's list.
     */
    public Map<Integer, List<AlbumBean>> albumsByPage = new ConcurrentHashMap<>();


    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public long getStartTime() {
        return startTime;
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
    public FileFilter getFileFilter() {
        return null;
    }

    /**
     * Ignored unless a scan is running. The task is indexed by id and given the id of the file
     * group it joins. hasActiveActors is set before submitting so updateScanIdle will inspect the
     * groups.
     */
    public void addFileActor(ScanTask actorBase) {
        if (!isRunning) return;
        actorsById.put(actorBase.id, actorBase);
        ActorGroup group = fileScanner.obtainGroup(fileActorMap, 2, "fileActors");
        actorBase.setGroupId(group.getId());
        hasActiveActors = true;
        group.submit(actorBase);
    }

    @Override
    public void setSelectMode(boolean selectMode) {
    }

    @Override
    public void resumeScan() {
    }

    /**
     * Unlike addFileActor, this clears scanIdle and sets no group id. Clearing scanIdle stops
     * checkActorsFinished from finishing while this task is queued.
     */
    public void addScanActor(ScanTask actorBase) {
        if (!isRunning) return;
        scanIdle = false;
        actorsById.put(actorBase.id, actorBase);
        ActorGroup group = fileScanner.obtainGroup(scanActorMap, 2, "scanActors");
        group.submit(actorBase);
    }

    /**
     * Does nothing until a file task has been submitted. After that, scanIdle becomes true only
     * when every file group reports inactive; for example, two groups with one still active leave
     * scanIdle false and hasActiveActors true.
     */
    public void updateScanIdle() {
        if (!hasActiveActors) return;
        Map<Long, ActorGroup> groupMap = fileActorMap;
        if (groupMap == null) return;
        boolean active = false;
        for (ActorGroup group : groupMap.values()) {
            if (group.isActive()) {
                active = true;
                break;
            }
        }
        if (!active) {
            hasActiveActors = false;
        }
        scanIdle = !active;
    }

    @Override
    public boolean acceptFile(File f) {
        return false;
    }

    /**
     * isRunning is cleared before onScanStopped, so a second call finds it false and onScanStopped
     * runs once per running scan.
     */
    @Override
    public void stopScan() {
        if (isRunning) {
            isRunning = false;
            onScanStopped();
        }
    }

    /**
     * Returns false without looking at the groups while not running or not idle. If no scan group
     * is active, it queues the date-grouping task and then a listener whose onFinished sends event
     * 4, and returns false; it returns true while any scan group is still active. Each call that
     * finds every group inactive queues both again.
     */
    public boolean checkActorsFinished() {
        if (!isRunning || !scanIdle) {
            return false;
        }
        boolean active = false;
        for (ActorGroup group : scanActorMap.values()) {
            if (group.isActive()) {
                active = true;
                break;
            }
        }
        if (!active) {
            scanCenter.scanGroup().submit(dateGroupingTask);
            scanCenter.scanGroup().submit(new ScanListener() {
                @Override
                public void onProgress(long accumulated) {
                }

                @Override
                public void onFinished() {
                    AbstractActivity.this.sendEvent(4, null);
                }
            });
        }
        return active;
    }

    /**
     * Default task for a starting directory; the pager subclass's startScan calls it with the
     * storage path.
     */
    public ScanTask createActor(File file) {
        return new DirectoryScanTask(this, file);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void dispatchScan() {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    /**
     * Replaces the title with the given custom view and shows the up arrow, which
     * onOptionsItemSelected handles by finishing. Returns null when there is no support action
     * bar.
     */
    public ActionBar setupActionBar(int customViewResId) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            supportActionBar.setCustomView(customViewResId);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setElevation(0);
        }
        return supportActionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.q(this, getResources().getColor(R.color.barColor));
        helper = DbHelper.Factory.create(this);
        handler = new FragmentHandler(null, this);
        fileScanner = ActorCenter.getInstance();
        scanCenter = ActivityRegistry.getInstance();
        startTime = System.currentTimeMillis();
        dateGroupingTask = new TimeUtils(this);
        // createSettings runs before initData, so subclasses can read settings while loading.
        settings = createSettings();
        // The filter delegates to acceptFile so an override decides; the base version rejects
        // every file.
        fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return AbstractActivity.this.acceptFile(pathname);
            }
        };
        initData(savedInstanceState);
        // Registered last, once every field is ready, under getCallbackId; onDestroy unregisters
        // with the same id.
        scanCenter.register(getCallbackId(), this);
    }

    @Override
    public void onDestroy() {
        // The order matters. isRunning is cleared first so no new tasks are submitted, every known
        // task is marked cancelled, and then each file and scan group is shut down and removed
        // from ActorRegistry. A failure in one group is logged, so the remaining groups still shut
        // down.
        isRunning = false;

        Iterator<ScanTask> iterator = actorsById.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().cancelled = true;
        }

        Iterator<ActorGroup> fileGroupIterator = fileActorMap.values().iterator();
        while (fileGroupIterator.hasNext()) {
            ActorGroup group = fileGroupIterator.next();
            try {
                group.shutdown();
                ActorRegistry.remove(group.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Iterator<ActorGroup> scanGroupIterator = scanActorMap.values().iterator();
        while (scanGroupIterator.hasNext()) {
            ActorGroup group = scanGroupIterator.next();
            try {
                group.shutdown();
                ActorRegistry.remove(group.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // releaseActors runs after the groups are gone, and super.onDestroy comes last.
        releaseActors();
        scanCenter.unregister(getCallbackId());
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public boolean isScanning() {
        return isRunning;
    }

    @Override
    public void handleMessage(Message message) {
    }

    /**
     * Key used to register with and unregister from ActivityRegistry in onCreate and onDestroy.
     */
    @Override
    public int getCallbackId() {
        return 0;
    }

    /**
     * Events are routed through MessageDispatcher along with this activity; checkActorsFinished
     * sends 4 and the pager subclass sends 3.
     */
    @Override
    public void sendEvent(int what, Object obj) {
        recycle.scan.MessageDispatcher.send(this, what, obj);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onActorFinished() {

    }

    @Override
    public void continueScan() {
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract AbstractFragment createFragment(int position);

    public abstract T createSettings();

    public abstract void releaseActors();

    public abstract void onScanStopped();

    public abstract List<AlbumBean> getPendingAlbums();

    public abstract boolean filterAlbum(AlbumBean albumBean);

    /**
     * 获取扫描路径
     */
    public String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }


}

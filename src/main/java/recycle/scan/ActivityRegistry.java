package recycle.scan;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solrenia.seach.model.AlbumBean;
import com.solrenia.seach.model.ControllerModel;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import actor.ActorGroup;
import actor.ActorRegistry;

/**
 * The scan centre: the open scan screens by id, the shared scan groups, the albums found so far and the
 * thumbnail options.
 */
public class ActivityRegistry {
    public static volatile ActivityRegistry instance;
    /** Albums found so far, by path; a screen's scan goes through these first. */
    public static final Map<String, AlbumBean> albumMap = new ConcurrentHashMap<>();
    /** The app's own recycle-bin folder, left out of album scans when the setting says so. */
    public static String recyclePath = ".protect";

    public final Map<Integer, Object> controllers = new ConcurrentHashMap<>();
    public final RequestOptions strategy = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop();
    private ActorGroup scanGroup;
    private ActorGroup refreshGroup;

    public static ActivityRegistry getInstance() {
        if (instance == null) {
            synchronized (ActivityRegistry.class) {
                if (instance == null) instance = new ActivityRegistry();
            }
        }
        return instance;
    }

    /** Starts the scan and refresh groups (again after onStop). */
    public synchronized void init() {
        if (scanGroup == null || scanGroup.isShutdown()) {
            scanGroup = new ActorGroup(2, "scan");
            ActorRegistry.put(scanGroup);
        }
        if (refreshGroup == null || refreshGroup.isShutdown()) {
            refreshGroup = new ActorGroup(1, "refresh");
            ActorRegistry.put(refreshGroup);
        }
    }

    /** Stops the groups; queued work is dropped. */
    public synchronized void onStop() {
        for (ActorGroup group : new ActorGroup[]{scanGroup, refreshGroup}) {
            if (group != null) {
                group.shutdown();
                ActorRegistry.remove(group.getId());
            }
        }
        scanGroup = refreshGroup = null;
    }

    public synchronized ActorGroup scanGroup() {
        init();
        return scanGroup;
    }

    /** Null until init. */
    public ActorGroup refreshGroup() {
        return refreshGroup;
    }

    public void register(int id, Object controller) {
        controllers.put(id, controller);
    }

    public void unregister(int id) {
        controllers.remove(id);
    }

    public Object getController(int id) {
        return controllers.get(id);
    }

    public RequestOptions getStrategy() {
        return strategy;
    }

    /** Where restored files are written. */
    public File getRecoverDir() {
        return new File(ControllerModel.recoverPath);
    }
}

package actor;

import java.util.Map;

/** Hands out a screen's actor groups: the first live group in its cache, else a new reporting one put there. */
public class ActorCenter {
    private static final ActorCenter instance = new ActorCenter();

    public static ActorCenter getInstance() {
        return instance;
    }

    public synchronized ActorGroup obtainGroup(Map<Long, ActorGroup> cache, int threads, String name) {
        for (ActorGroup group : cache.values()) {
            if (!group.isShutdown()) return group;
        }
        ActorGroup group = new ActorGroup(threads, name);
        group.reportsFinished = true;
        cache.put(group.getId(), group);
        ActorRegistry.put(group);
        return group;
    }
}

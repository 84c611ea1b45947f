/*
 * Keeps a process-wide map of actor groups by id; ActorCenter adds each group it creates, and
 * remove drops one by id.
 */
package actor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Every live actor group by id. */
public class ActorRegistry {
    public static final Map<Long, ActorGroup> groups = new ConcurrentHashMap<>();

    public static void put(ActorGroup group) {
        groups.put(group.getId(), group);
    }

    public static ActorGroup remove(long groupId) {
        return groups.remove(groupId);
    }
}

package oracle.communications.platform.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the server's persistence layer: entities are kept under their ids in memory.
 */
public final class PersistenceHelper {

    private static final Map<String, List<Object>> STORE = new ConcurrentHashMap<String, List<Object>>();

    private PersistenceHelper() {
    }

    /**
     * Stores an entity under an id.
     */
    public static void store(String id, Object entity) {
        STORE.computeIfAbsent(id, key -> new CopyOnWriteArrayList<Object>()).add(entity);
    }

    /**
     * @return a finder over the stored entities
     */
    public static Finder makeFinder() {
        return new Finder();
    }

    /**
     * Finds stored entities.
     */
    public static final class Finder {

        /**
         * @return the stored entities of the class with the id, empty when none match
         */
        public <T> Collection<T> findById(Class<T> type, String id) {
            List<T> found = new ArrayList<T>();
            for (Object entity : STORE.getOrDefault(id, new ArrayList<Object>())) {
                if (type.isInstance(entity)) {
                    found.add(type.cast(entity));
                }
            }
            return found;
        }
    }
}

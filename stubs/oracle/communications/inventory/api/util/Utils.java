package oracle.communications.inventory.api.util;

import java.util.Map;

/**
 * Stand-in for the server's API utilities.
 */
public final class Utils {

    private static final ThreadLocal<Map<String, Object>> THREAD_LOCAL = new ThreadLocal<Map<String, Object>>();

    private Utils() {
    }

    /**
     * @return the thread-local that holds the map of user-data keys set for the request
     */
    public static ThreadLocal<Map<String, Object>> getThreadLocal() {
        return THREAD_LOCAL;
    }

    /**
     * @return true when the string is null or has no characters
     */
    public static boolean isEmpty(String value) {
        return oracle.communications.platform.util.Utils.isEmpty(value);
    }
}

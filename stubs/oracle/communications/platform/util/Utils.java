package oracle.communications.platform.util;

import java.util.Collection;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Stand-in for the platform's utilities: the initial context is simple-jndi's shared in-memory
 * tree, so every call sees the same bindings.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * @return a JNDI context over the shared in-memory tree
     */
    public static Context getInitialContext() throws NamingException {
        Hashtable<String, Object> environment = new Hashtable<String, Object>();
        environment.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
        environment.put("org.osjava.sj.jndi.shared", "true");
        return new InitialContext(environment);
    }

    /**
     * @return true when the string is null or has no characters
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * @return true when the collection is null or has no elements
     */
    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }
}

package oracle.communications.inventory.api.framework.security;

/**
 * Stand-in for the server's user environment factory.
 */
public final class UserEnvironmentFactory {

    static final ThreadLocal<UserEnvironment> CURRENT = new ThreadLocal<UserEnvironment>();

    private UserEnvironmentFactory() {
    }

    /**
     * @return the calling thread's current environment, or null when none is begun
     */
    public static UserEnvironment getUserEnvironment() {
        return CURRENT.get();
    }
}

package oracle.communications.inventory.api.framework.logging;

/**
 * Stand-in for the server's log factory.
 */
public final class LogFactory {

    private LogFactory() {
    }

    /**
     * @return a log named after the class
     */
    public static Log getLog(Class<?> type) {
        return new Log(type.getName());
    }
}

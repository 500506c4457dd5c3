package oracle.communications.inventory.api.framework.policy;

/**
 * Stand-in for the server's request policy: it keeps the number it was made with.
 */
public class RequestPolicy {

    private final int limit;

    RequestPolicy(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}

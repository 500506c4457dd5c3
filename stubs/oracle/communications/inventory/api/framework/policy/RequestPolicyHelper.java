package oracle.communications.inventory.api.framework.policy;

/**
 * Stand-in for the server's request policy helper.
 */
public final class RequestPolicyHelper {

    private RequestPolicyHelper() {
    }

    /**
     * @return a fail-fast policy that keeps the limit
     */
    public static RequestPolicy makeFailFastPolicy(int limit) {
        return new RequestPolicy(limit);
    }
}

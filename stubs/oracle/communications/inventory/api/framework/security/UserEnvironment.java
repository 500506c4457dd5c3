package oracle.communications.inventory.api.framework.security;

import java.util.HashMap;
import java.util.Map;

import oracle.communications.inventory.api.entity.BusinessInteraction;
import oracle.communications.inventory.api.framework.logging.FeedbackProvider;
import oracle.communications.inventory.api.framework.logging.impl.FeedbackProviderImpl;
import oracle.communications.inventory.api.framework.policy.RequestPolicy;

/**
 * Stand-in for the server's user environment: what a request runs with, current for the thread
 * between begin and end.
 */
public class UserEnvironment {

    private boolean webService;
    private RequestPolicy requestPolicy;
    private BusinessInteraction businessInteraction;
    private final Map<Object, Object> userData = new HashMap<Object, Object>();

    /**
     * Clears what the environment holds and the thread's feedback.
     */
    public void reset() {
        webService = false;
        requestPolicy = null;
        businessInteraction = null;
        userData.clear();
        getFeedbackProvider().reset();
    }

    /**
     * Makes this the thread's current environment.
     */
    public void begin() {
        UserEnvironmentFactory.CURRENT.set(this);
    }

    /**
     * Makes this no longer the thread's current environment.
     */
    public void end() {
        if (UserEnvironmentFactory.CURRENT.get() == this) {
            UserEnvironmentFactory.CURRENT.remove();
        }
    }

    /**
     * @return the calling thread's feedback provider
     */
    public FeedbackProvider getFeedbackProvider() {
        return FeedbackProviderImpl.getFeedbackProvider();
    }

    public void setIsWebService(boolean webService) {
        this.webService = webService;
    }

    public boolean isWebService() {
        return webService;
    }

    public void setRequestPolicy(RequestPolicy requestPolicy) {
        this.requestPolicy = requestPolicy;
    }

    public RequestPolicy getRequestPolicy() {
        return requestPolicy;
    }

    public void setBusinessInteraction(BusinessInteraction businessInteraction) {
        this.businessInteraction = businessInteraction;
    }

    public BusinessInteraction getBusinessInteraction() {
        return businessInteraction;
    }

    public void setUserData(Object key, Object value) {
        userData.put(key, value);
    }

    public Object getUserData(Object key) {
        return userData.get(key);
    }

    public void deleteUserData(Object key) {
        userData.remove(key);
    }
}

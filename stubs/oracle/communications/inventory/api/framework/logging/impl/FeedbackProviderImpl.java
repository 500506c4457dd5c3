package oracle.communications.inventory.api.framework.logging.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.communications.inventory.api.framework.logging.FeedbackMessage;
import oracle.communications.inventory.api.framework.logging.FeedbackProvider;

/**
 * Stand-in for the server's feedback provider: one per thread.
 */
public class FeedbackProviderImpl implements FeedbackProvider {

    private static final ThreadLocal<FeedbackProvider> CURRENT = ThreadLocal.withInitial(FeedbackProviderImpl::new);

    private final List<FeedbackMessage> messages = new ArrayList<FeedbackMessage>();

    /**
     * @return the calling thread's provider
     */
    public static FeedbackProvider getFeedbackProvider() {
        return CURRENT.get();
    }

    @Override
    public boolean hasMessages(FeedbackLevel[] levels) {
        List<FeedbackLevel> wanted = Arrays.asList(levels);
        for (FeedbackMessage message : messages) {
            if (wanted.contains(message.getLevel())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<FeedbackMessage> getMessages() {
        return new ArrayList<FeedbackMessage>(messages);
    }

    @Override
    public void addMessage(FeedbackMessage message) {
        messages.add(message);
    }

    @Override
    public void reset() {
        messages.clear();
    }
}

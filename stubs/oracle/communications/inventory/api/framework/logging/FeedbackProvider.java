package oracle.communications.inventory.api.framework.logging;

import java.util.List;

/**
 * Stand-in for the server's feedback provider: the messages a request has gathered.
 */
public interface FeedbackProvider {

    /**
     * The levels of feedback.
     */
    enum FeedbackLevel {
        ERROR
    }

    /**
     * @return true when a message of one of the levels is held
     */
    boolean hasMessages(FeedbackLevel[] levels);

    List<FeedbackMessage> getMessages();

    void addMessage(FeedbackMessage message);

    /**
     * Drops all messages.
     */
    void reset();
}

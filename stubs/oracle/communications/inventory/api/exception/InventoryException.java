package oracle.communications.inventory.api.exception;

import java.util.Arrays;
import java.util.List;

import oracle.communications.inventory.api.framework.logging.FeedbackMessage;

/**
 * Stand-in for the server's checked exception: it carries the feedback messages it was made with.
 */
public class InventoryException extends Exception {

    private final List<FeedbackMessage> messages;

    public InventoryException(FeedbackMessage... messages) {
        this.messages = Arrays.asList(messages);
    }

    public List<FeedbackMessage> getMessages() {
        return messages;
    }
}

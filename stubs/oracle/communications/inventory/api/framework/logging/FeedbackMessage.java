package oracle.communications.inventory.api.framework.logging;

/**
 * Stand-in for the server's feedback message: an id, a text, a throwable, a level and whether the
 * client may see it.
 */
public class FeedbackMessage {

    private final String id;
    private final String message;
    private final Throwable throwable;
    private final FeedbackProvider.FeedbackLevel level;
    private final boolean clientVisible;

    public FeedbackMessage(String id, String message, Throwable throwable, FeedbackProvider.FeedbackLevel level,
            boolean clientVisible) {
        this.id = id;
        this.message = message;
        this.throwable = throwable;
        this.level = level;
        this.clientVisible = clientVisible;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public FeedbackProvider.FeedbackLevel getLevel() {
        return level;
    }

    public boolean isClientVisible() {
        return clientVisible;
    }
}

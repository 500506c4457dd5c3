package oracle.communications.inventory.api.framework.logging;

import oracle.communications.inventory.api.framework.logging.impl.FeedbackProviderImpl;

/**
 * Stand-in for the server's log: writes a log line, and for errors also adds an ERROR message to
 * the calling thread's feedback provider, client-visible when it comes from exception.
 */
public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void debug(String key, Object[] args) {
        write("DEBUG", text(key, args), null);
    }

    public void error(String key, Object[] args) {
        error(key, null, args);
    }

    public void error(String key, Throwable throwable, Object[] args) {
        report(key, throwable, args, false);
    }

    public void exception(String key, Throwable throwable, Object[] args) {
        report(key, throwable, args, true);
    }

    private void report(String key, Throwable throwable, Object[] args, boolean clientVisible) {
        String text = text(key, args);
        write("ERROR", text, throwable);
        FeedbackProviderImpl.getFeedbackProvider().addMessage(
                new FeedbackMessage(key, text, throwable, FeedbackProvider.FeedbackLevel.ERROR, clientVisible));
    }

    private void write(String level, String text, Throwable throwable) {
        System.err.println(level + " " + name + ": " + text + (throwable == null ? "" : " (" + throwable + ")"));
    }

    private static String text(String key, Object[] args) {
        StringBuilder text = new StringBuilder(key);
        for (Object arg : args) {
            text.append(text.length() > 0 ? " " : "").append(arg);
        }
        return text.toString();
    }
}

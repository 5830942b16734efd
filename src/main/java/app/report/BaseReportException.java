package app.report;

/**
 * Unchecked, so the senders can throw it through Callable.call without declaring it.
 */
public class BaseReportException extends RuntimeException {
    public BaseReportException(String message) {
        super(message);
    }
}

package app.report;

/**
 * Thrown when the server refuses a report's send: the report is skipped and kept for the next try.
 */
public class StopSendException extends BaseReportException {
    public StopSendException(String message) {
        super(message);
    }
}

/*
 * Concrete report error carrying only a message, passed to BaseReportException.
 */
package app.report;

public class ReportException extends BaseReportException {
    public ReportException(String message) {
        super(message);
    }
}

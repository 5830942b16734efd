package app.report;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Follows a report's issues: sends the metadata the sender kept for each report as one batch,
 * then deletes the report. A refused batch throws StopSendException and the report is kept.
 */
public class SendBatchTask implements Callable {
    private final ReportSender sender;
    private final ReportStore store;
    private final String apiKey;
    private final List<PendingReport> reports;

    public SendBatchTask(ReportSender sender, ReportStore store, String apiKey, List<PendingReport> reports) {
        this.sender = sender;
        this.store = store;
        this.apiKey = apiKey;
        this.reports = reports;
    }

    @Override
    public SendResult call() {
        for (PendingReport report : reports) {
            sender.sendMetadata(report, new ClientInfo(apiKey));
            store.delete(report);
        }
        return new SendResult(true);
    }
}

/*
 * Sends the issues of the session's current batch, stamped with the current report's send time and
 * the API key, deleting the batch files only once sending finished; a batch without reports just
 * has its files deleted and counts as success.
 */
package app.report;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public class ReportSyncTask implements Callable {

    private final ReportStore store;
    private final ReportSender sender;
    private final String apiKey;

    public ReportSyncTask(ReportStore store, ReportSender sender, String apiKey) {
        this.store = store;
        this.sender = sender;
        this.apiKey = apiKey;
    }

    @Override
    public SendResult call() {
        PendingReport currentReport = store.currentReport();
        ReportSession session = store.session();
        PendingBatch batch = session.batch();
        boolean issuesSent = false;

        if (batch.hasReports()) {

            // Same send-time setup as the send task, but saved with store.setSendTime; a failure
            // returns the exception before anything is sent.
            if (currentReport.getSendTime() <= 0) {
                try {
                    long nextSendTime = sender.nextSendTime(currentReport);
                    currentReport.setSendTime(nextSendTime);
                    store.setSendTime(nextSendTime);
                } catch (BaseReportException e) {
                    return new SendResult(false, e);
                }
            }

            for (IssueReport issue : (List<IssueReport>) batch.reports()) {
                issue.setTimestamp(currentReport.getSendTime());
                issue.setClient(new ClientInfo(apiKey));
                try {
                    sender.sendIssue(issue, currentReport);
                    issuesSent = true;
                } catch (BaseReportException e) {
                    // The first failure returns at once and skips deletion, so the batch files
                    // stay on disk even when earlier issues were already sent.
                    return new SendResult(false, e);
                }
            }

            if (issuesSent) {
                session.deleteFiles(batch.files());
            }
        } else {
            if (batch.files().size() > 0) {
                for (File file : (List<File>) batch.files()) {
                    session.deleteFile(file);
                }
            }
            issuesSent = true;
        }

        return new SendResult(issuesSent);
    }
}

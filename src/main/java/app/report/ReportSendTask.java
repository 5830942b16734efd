/*
 * Sends stored pending reports: while settings are enabled, call walks each pending report, reads
 * its batch lines and hands them to sendReports, then runs SendBatchTask for any report that sent
 * at least one issue. sendReports first ensures the report has a send time, then turns each JSON
 * line into a metadata CrashReport saved through the sender and an IssueReport sent under the same
 * UUID.
 */
package app.report;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSendTask implements Callable {

    private final ReportStore store;
    private final ReportSender sender;
    private final String apiKey;
    private final Settings settings;
    private final IdSource idSource;

    public ReportSendTask(ReportStore store, ReportSender sender, String apiKey, IdSource idSource, Settings settings) {
        this.store = store;
        this.sender = sender;
        this.apiKey = apiKey;
        this.settings = settings;
        this.idSource = idSource;
    }

    @Override
    public SendResult call() {
        int numSent = 0;
        if (settings.isEnabled()) {
            List<PendingReport> pendingReports = store.pendingReports();
            for (PendingReport pendingReport : pendingReports) {
                // A StopSendException skips only this report; the loop continues with the next one
                // and this report's count is not added.
                try {
                    List lines = store.batchFor(pendingReport).getRecords().getLines();

                    SendResult sendResult = sendReports(pendingReport, lines);
                    if (((Integer) sendResult.getValue()).intValue() > 0) {
                        new SendBatchTask(sender, store, apiKey, Collections.singletonList(pendingReport)).call();
                    }
                    numSent += ((Integer) sendResult.getValue()).intValue();
                } catch (StopSendException e) {
                    //ignore
                }
            }
        }

        return new SendResult(numSent);
    }

    public SendResult sendReports(PendingReport current, List lines) {

        int numSent = 0;
        // An empty lines list returns 0 without touching the send time or calling store.release.
        if (lines.size() > 0) {
            // A send time of 0 or less means none was assigned; the new one is set in memory and
            // in the store, and if fetching it fails, 0 is returned before the release block is
            // reached.
            if (current.getSendTime() <= 0) {
                try {
                    long nextSendTime = sender.nextSendTime(current);
                    current.setSendTime(nextSendTime);
                    store.updateSendTime(current.getId(), nextSendTime);
                } catch (BaseReportException e) {
                    return new SendResult(0);
                }
            }

            try {
            for (String line : (List<String>) lines) {
                    try {
                        JSONObject json = new JSONObject(line);
                        // Missing fields fall back to defaults; e.g. a line holding only a message
                        // gets title Crash Report, raw {} and the current time as its date.
                        String title = json.optString("title", "Crash Report");
                        String raw = json.optString("raw", "{}");
                        String message = json.optString("message", "");
                        long issueDate = json.optLong("date", new Date().getTime());

                        // One UUID ties the saved metadata record to the issue sent after it.
                        UUID uuid = UuidUtils.create(idSource.get());
                        CrashReport crashReport = new CrashReport.Builder()
                                .setLevel(CrashReport.Level.D.getValue())
                                .setType("bf_issue")
                                .setId(uuid.toString())
                                .setDate(new Date(issueDate))
                                .build();
                        sender.saveMetadata(Collections.singletonList(crashReport), current);

                        // The issue timestamp is the report's send time, not the line's date,
                        // which goes only into the metadata record.
                        IssueReport issue = IssueReport.builder()
                                .id(uuid)
                                .title(title)
                                .raw(raw)
                                .message(message)
                                .timestamp(current.getSendTime())
                                .client(new ClientInfo(apiKey))
                                .type("crash")
                                .build();

                        sender.sendIssue(issue, current);
                        numSent++;
                    } catch (JSONException e) {
                        // A malformed line is logged and skipped without being counted; e.g. three
                        // lines with one malformed give a result of 2.
                        Log.warn(e);
                    }
            }
            } finally {
                // Runs once per report, whether its lines were sent, skipped or threw.
                store.release(current.getId());
            }
        }
        return new SendResult(numSent);
    }
}

package app.report;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps one folder per session under dir, named by the session id. The current session is the
 * one this start opened; the folders of earlier sessions are the pending reports. A folder, made
 * by CrashLogger's first line, holds the report file and, once the server gave one, the send time.
 */
public class ReportStore {
    private final File dir;
    private final String currentId;
    // Reports handed out by pendingReports and not yet released, so no other send picks them up.
    private final Set<String> held = new HashSet<>();

    public ReportStore(File dir, String currentId) {
        this.dir = dir;
        this.currentId = currentId;
        dir.mkdirs();
    }

    public synchronized List<PendingReport> pendingReports() {
        List<PendingReport> reports = new ArrayList<>();
        File[] folders = dir.listFiles(File::isDirectory);
        for (File folder : folders) {
            String id = folder.getName();
            if (!id.equals(currentId) && held.add(id)) {
                reports.add(report(id));
            }
        }
        return reports;
    }

    public synchronized void release(String id) {
        held.remove(id);
    }

    public PendingReport currentReport() {
        return report(currentId);
    }

    public ReportSession session() {
        return new ReportSession(new File(dir, currentId));
    }

    public PendingBatch batchFor(PendingReport report) {
        return new ReportSession(new File(dir, report.getId())).batch();
    }

    public void setSendTime(long sendTime) {
        updateSendTime(currentId, sendTime);
    }

    /**
     * A send time that cannot be written is asked for again on the next try.
     */
    public void updateSendTime(String id, long sendTime) {
        try {
            FileUtils.write(sendTimeFile(id), String.valueOf(sendTime));
        } catch (IOException e) {
            Log.warn(e);
        }
    }

    /**
     * Deletes the report's folder with its files.
     */
    public void delete(PendingReport report) {
        File folder = new File(dir, report.getId());
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
    }

    private PendingReport report(String id) {
        long sendTime = 0;
        try {
            sendTime = Long.parseLong(FileUtils.read(sendTimeFile(id)));
        } catch (IOException e) {
            // None stored yet.
        }
        return new PendingReport(id, sendTime);
    }

    private File sendTimeFile(String id) {
        return new File(new File(dir, id), "send_time");
    }
}

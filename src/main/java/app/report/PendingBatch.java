/*
 * Results of the files are concatenated in list order, so an empty file list gives empty results
 * from both views.
 */
package app.report;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored files of one report, read as issues (reports) or as raw lines (getRecords).
 */
public class PendingBatch {
    private final List<File> files;

    public PendingBatch(List<File> files) {
        this.files = files;
    }

    public List files() {
        return files;
    }

    public List reports() {
        List reports = new ArrayList();
        for (File file : files) {
            reports.addAll(new IssueFileReader(new IssueParser()).read(file));
        }
        return reports;
    }

    /**
     * Parses every file again just to test emptiness, so it costs as much as reports() itself.
     */
    public boolean hasReports() {
        return !reports().isEmpty();
    }

    public Records getRecords() {
        return new Records();
    }

    /**
     * An inner class, so it reads the same files list as its enclosing batch.
     */
    public class Records {
        public List getLines() {
            List lines = new ArrayList();
            for (File file : files) {
                lines.addAll(new LineFileReader().read(file));
            }
            return lines;
        }
    }
}

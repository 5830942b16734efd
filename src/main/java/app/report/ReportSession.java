/*
 * Points at one session folder; file() only builds the path and creates nothing, and batch()
 * includes the report file only if it exists at call time.
 */
package app.report;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * A session's folder: its report file of JSON lines, which CrashLogger appends to.
 */
public class ReportSession {
    private final File dir;

    public ReportSession(File dir) {
        this.dir = dir;
    }

    public File file() {
        return new File(dir, "report.jsonl");
    }

    public PendingBatch batch() {
        File file = file();
        return new PendingBatch(file.exists() ? Collections.singletonList(file) : Collections.<File>emptyList());
    }

    public void deleteFiles(List files) {
        for (File file : (List<File>) files) {
            deleteFile(file);
        }
    }

    public void deleteFile(File file) {
        // The result of delete is ignored, so a failed delete goes unnoticed.
        file.delete();
    }
}

package app.report;

import java.io.File;

/**
 * Reads one stored file; each reader narrows the result type.
 */
public interface ReportReader {
    Object read(File file);
}

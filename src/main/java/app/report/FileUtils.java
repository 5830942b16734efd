/*
 * Reads and writes whole files as UTF-8 text, as ReportStore does for each report's send-time
 * file.
 */
package app.report;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class FileUtils {
    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Files.write with no options creates the file or truncates it first, so any old text is
     * replaced.
     */
    public static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}

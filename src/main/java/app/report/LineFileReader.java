/*
 * Reads a file into a list of its non-empty lines, returning an immutable empty list when the file
 * can't be opened.
 */
package app.report;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class LineFileReader implements ReportReader {

    private List readLines(File file) throws FileNotFoundException {
        Scanner scanner = new Scanner(new BufferedReader(new FileReader(file)));
        List lines = new ArrayList();
        try {
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // Only zero-length lines are dropped, while lines of spaces are kept; Scanner ends
                // the loop on a read error, so a partial list can come back.
                if (line != null && !line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } finally {
            scanner.close();
        }
    }

    @Override
    public List read(File file) {
        List lines;
        try {
            lines = readLines(file);
        } catch (IOException e) {
            lines = Collections.emptyList();
        }
        return lines;
    }
}

/*
 * Reads a file line by line, turning each line into an IssueReport through the injected parser and
 * keeping only non-null results; any IOException, including a missing file, yields an immutable
 * empty list.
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

public class IssueFileReader implements ReportReader {

    private final IssueParser issueParser;

    public IssueFileReader(IssueParser issueParser) {
        this.issueParser = issueParser;
    }

    private List readIssues(File file) throws FileNotFoundException {
        // Scanner hides read errors behind hasNextLine returning false, so a failure mid-file ends
        // the loop and returns the issues parsed so far.
        Scanner scanner = new Scanner(new BufferedReader(new FileReader(file)));
        List reports = new ArrayList();
        try {
            while (scanner.hasNextLine()) {
                IssueReport issue = issueParser.parse(scanner.nextLine());
                if (issue != null) {
                    reports.add(issue);
                }
            }
            return reports;
        } finally {
            scanner.close();
        }
    }

    @Override
    public List read(File file) {
        List list;
        try {
            list = readIssues(file);
        } catch (IOException e) {
            list = Collections.emptyList();
        }
        return list;
    }
}

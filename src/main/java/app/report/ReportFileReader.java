/*
 * Loads a whole file as a JSON string and turns it into Settings through the injected
 * deserializer; an IOException while reading yields null instead.
 */
package app.report;

import java.io.File;
import java.io.IOException;

public class ReportFileReader implements ReportReader {

    private final Deserializer deserializer;

    public ReportFileReader(Deserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public Settings read(File file) {
        try {
            String json = FileUtils.read(file);
            return deserializer.deserialize(json);
        } catch (IOException e){
            return null;
        }
    }
}

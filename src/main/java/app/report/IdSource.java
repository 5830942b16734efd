package app.report;

import java.util.UUID;

/**
 * Gives a new random id on each call, for sessions and issues.
 */
public class IdSource {
    public String get() {
        return UUID.randomUUID().toString();
    }
}

/*
 * Parses an id string into a UUID; malformed text throws IllegalArgumentException.
 */
package app.report;

import java.util.UUID;

public abstract class UuidUtils {
    public static UUID create(String id) {
        return UUID.fromString(id);
    }
}

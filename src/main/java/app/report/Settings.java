/*
 * Immutable flag deciding whether the sync task runs after sending.
 */
package app.report;

public class Settings {
    private final boolean enabled;

    public Settings(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

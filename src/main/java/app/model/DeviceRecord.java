/*
 * Read-only contract for a device record; last-seen is a boxed Long, so an implementation can
 * return null.
 */
package app.model;

public abstract class DeviceRecord {

    public abstract String getDeviceId();

    public abstract String getName();

    public abstract String getType();

    public abstract Long getLastSeen();

    public abstract String getStatus();
}

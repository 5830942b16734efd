/*
 * Two connection states whose toString gives a lowercase label, for example ONLINE prints as
 * "online".
 */
package app.model;

public enum ConnectionState {

    ONLINE("online"),

    OFFLINE("offline");

    private String label;

    ConnectionState(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}

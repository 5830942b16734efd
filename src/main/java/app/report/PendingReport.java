package app.report;

/**
 * A stored report, named by the id of the session that wrote it. A send time of zero or less
 * means the server has not given one yet.
 */
public class PendingReport {
    private final String id;
    private long sendTime;

    public PendingReport(String id, long sendTime) {
        this.id = id;
        this.sendTime = sendTime;
    }

    public String getId() {
        return id;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}

package app.report;

/**
 * The value is the count of issues sent (Integer) or whether the send succeeded (Boolean).
 */
public class SendResult {
    private final Object value;

    public SendResult(int numSent) {
        this.value = numSent;
    }

    public SendResult(boolean sent) {
        this.value = sent;
    }

    /**
     * Only the outcome is kept: no caller reads the exception.
     */
    public SendResult(boolean sent, Exception e) {
        this(sent);
    }

    public Object getValue() {
        return value;
    }
}

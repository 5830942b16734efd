/*
 * Crash metadata record with getters only, created through the nested Builder, plus a Level enum
 * mapping one-letter severities to the ints 0 to 5. The builder collects fields through chained
 * setters and build passes them all to the private constructor; fields never set stay 0 or null.
 */
package app.report;

import java.util.Date;

public class CrashReport {
    private long timestamp;
    private Date date;
    private String stackTrace;
    private int level;
    private int priority;
    private String source;
    private String type;
    private String id;
    private String message;
    private String rawBody;

    /**
     * The parameter order differs from the field order and neighbouring parameters share types, so
     * level and priority, or any of the six strings, could be swapped silently; build must pass
     * arguments in exactly this order.
     */
    private CrashReport(int priority, int level, long timestamp, Date date, String type, String source, String stackTrace, String id, String message, String rawBody) {
        this.timestamp = timestamp;
        // The Date is stored by reference, so the report and its builder hold one shared instance.
        this.date = date;

        this.stackTrace = stackTrace;
        this.level = level;
        this.priority = priority;
        this.source = source;
        this.type = type;
        this.id = id;
        this.message = message;
        this.rawBody = rawBody;
    }

    public String getRawBody() {
        return rawBody;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public int getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        return date;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    /**
     * Reports store only the int from getValue, passed through Builder.setLevel; e.g. E.getValue()
     * gives 2.
     */
    public enum Level {
        D(0),
        W(1),
        E(2),
        T(3),
        I(4),
        F(5);

        private final int value;

        Level(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Reusable: build copies the current values, so later setter calls don't alter reports already
     * built, except through a shared Date.
     */
    public static class Builder {
        private String stackTrace;
        private long timestamp;
        private Date date;
        private int level;
        private int priority;
        private String type;
        private String source;
        private String id;
        private String message;
        private String rawBody;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setStackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Nothing is validated; an unset timestamp or level is 0 and unset strings and date are
         * null.
         */
        public CrashReport build() {
            return new CrashReport(priority, level, timestamp, date, type, source, stackTrace, id, message, rawBody);
        }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setRawBody(String rawBody) {
            this.rawBody = rawBody;
            return this;
        }
    }
}

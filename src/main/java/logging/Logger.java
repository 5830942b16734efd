package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logging facade: each line goes to android.util.Log and to every planted
 * {@link LogTree}, under the tag that {@link #tag} gives or the default "Logger". Arguments, when
 * given, fill the message's format specifiers.
 */
public final class Logger {

    /** Receives every line that a logger writes. */
    public abstract static class LogTree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    private static final List<LogTree> trees = new CopyOnWriteArrayList<>();

    private static final Tagged DEFAULT = new Tagged("Logger");

    public static void plant(LogTree tree) {
        trees.add(tree);
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    /** A debug line. */
    public static void log(String message, Object... args) {
        DEFAULT.log(message, args);
    }

    public static void debug(String message, Object... args) {
        DEFAULT.debug(message, args);
    }

    public static void warn(String message, Object... args) {
        DEFAULT.warn(message, args);
    }

    public static void error(Throwable t) {
        DEFAULT.error(t);
    }

    /** Writes lines under one tag. */
    public static final class Tagged {

        private final String tag;

        private Tagged(String tag) {
            this.tag = tag;
        }

        /** A debug line. */
        public void log(String message, Object... args) {
            write(Log.DEBUG, null, message, args);
        }

        public void verbose(String message, Object... args) {
            write(Log.VERBOSE, null, message, args);
        }

        public void debug(String message, Object... args) {
            write(Log.DEBUG, null, message, args);
        }

        public void info(String message, Object... args) {
            write(Log.INFO, null, message, args);
        }

        public void warn(String message, Object... args) {
            write(Log.WARN, null, message, args);
        }

        public void error(String message, Object... args) {
            write(Log.ERROR, null, message, args);
        }

        public void error(Throwable t) {
            write(Log.ERROR, t, String.valueOf(t));
        }

        private void write(int priority, Throwable t, String message, Object... args) {
            String text = args.length == 0 ? message : String.format(message, args);
            Log.println(priority, tag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
            for (LogTree tree : trees) {
                tree.log(priority, tag, text, t);
            }
        }
    }
}

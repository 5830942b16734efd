package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logging facade: a logger for a tag writes each line to android.util.Log and hands it
 * to every planted {@link LogTree}. Arguments, when given, fill the message's format specifiers.
 */
public final class Logger {

    /** Receives every line that a logger writes. */
    public abstract static class LogTree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    private static final List<LogTree> trees = new CopyOnWriteArrayList<>();

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static void plant(LogTree tree) {
        trees.add(tree);
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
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

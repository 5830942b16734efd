/*
 * Null check that throws NullPointerException with String.valueOf(message) as text, otherwise
 * returns obj for inline use.
 */
package app.report;

public abstract class Preconditions {

    public static Object requireNonNull(Object obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}

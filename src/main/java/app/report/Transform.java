/*
 * Single-method contract mapping an original object to a transformed result.
 */
package app.report;

public interface Transform {
    public Object apply(Object original);
}

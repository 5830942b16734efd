/*
 * Contract for converting objects one way with encode and back with decode.
 */
package app.report;

public interface Codec {
    Object encode(Object obj);

    Object decode(Object obj);
}

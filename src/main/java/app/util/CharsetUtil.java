/*
 * Decodes a byte array, or a slice of it, into a String using a named charset. If that charset
 * name is not supported, it falls back to the platform default charset.
 */
package app.util;

import java.io.UnsupportedEncodingException;

public class CharsetUtil {


    public static String decodeBytes(final byte[] input, final int offset, final int length, final String charset) {
        // A null input, or a null or empty charset name, throws IllegalArgumentException before
        // any decoding happens.
        Preconditions.checkNotNull(input, "Input");
        Preconditions.checkNotEmpty(charset, "Charset");
        try {
            return new String(input, offset, length, charset);
        } catch (final UnsupportedEncodingException ex) {
            return new String(input, offset, length);
        }
    }
    public static String decodeBytes(final byte[] input, final String charset) {
        Preconditions.checkNotNull(input, "Input");
        return decodeBytes(input, 0, input.length, charset);
    }
}

/*
 * Encodes non-negative longs as strings in a 64-character alphabet, decodes them back, and builds
 * timestamp-based ids from the current millisecond. yeast() keeps static state between calls so
 * that ids within one millisecond still differ.
 */
package com.bokecc.common.socket.yeast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Yeast
{
    /**
     * The digit value of each character is its index here, so the base is 64.
     */
    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    private static int length = alphabet.length;
    /**
     * Reverse lookup from character to digit value, filled by the static block below.
     */
    private static Map<Character, Integer> map = new HashMap<Character, Integer>(
            length);
    /**
     * Encoded timestamp of the last yeast() call; seed counts repeat calls within that same
     * timestamp.
     */
    private static String prev;
    private static int seed = 0;

    static
    {
        for (int i = 0; i < length; i++)
        {
            map.put(alphabet[i], i);
        }
    }

    private Yeast()
    {
        super();
    }

    /**
     * Folds the digits most significant first, so "10" gives 1*64+0 = 64. A character outside the
     * alphabet makes map.get return null, and unboxing that throws NullPointerException.
     */
    public static long decode(final String s)
    {
        char[] chars = s.toCharArray();

        long decoded = 0;
        for (char c : chars)
        {
            decoded = decoded * length + map.get(c);
        }
        return decoded;
    }

    /**
     * The do-while runs at least once, so 0 becomes "0". For 64, the first pass emits '0' and the
     * second emits '1', giving "10".
     */
    public static String encode(long num)
    {
        StringBuilder encoded = new StringBuilder();

        do
        {
            encoded.insert(0, alphabet[(int) (num % length)]);
        }
        while ((num /= length) > 0);

        return encoded.toString();
    }

    /**
     * The first call in a millisecond returns the bare timestamp. Later calls in the same
     * millisecond append ".0", ".1" and so on, and the counter resets when the timestamp changes.
     */
    public static String yeast()
    {
        String now = encode(new Date().getTime());

        if (!now.equals(prev))
        {
            seed = 0;
            prev = now;
            return now;

        }
        else
        {
            return now + '.' + encode(seed++);
        }


    }
}

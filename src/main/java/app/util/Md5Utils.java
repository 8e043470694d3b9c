/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as
 * lowercase hex. It returns "" if hashing throws, including for a null string.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String str) {
        String hstr = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(str.getBytes());
            byte[] s = m.digest();
            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < s.length; i++) {
                int v = s[i];
                // Bytes are signed, so adding 256 maps -1 to 255, which Integer.toHexString writes
                // as "ff".
                if (v < 0) {
                    v += 256;
                }
                // Values below 16 get a leading zero, so 10 becomes "0a" and every byte yields
                // exactly two digits.
                if (v < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(v));
            }
            hstr = hexString.toString();
        } catch (Exception e) {
            System.out.println(e);
        }
        return hstr;
    }
}

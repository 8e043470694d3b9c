/*
 * Decodes a Base64 string using Android's default flags and returns the bytes as text in the
 * platform's default charset. If the UTF-8 encoding is reported as unsupported, it returns an
 * empty string.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64转码工具类
 */

public class Base64Util {

    /**
     * 传递字符串进行base64的解码
     * @param base64 需要解码的Base64字符串
     * @return 返回解码后的字符串
     */
    public static String decodeBase64(String base64) {
        try {
            byte[] decode = Base64.decode(base64.getBytes("UTF-8"), Base64.DEFAULT);
            String str = new String(decode);
            return str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

}

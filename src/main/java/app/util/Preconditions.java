package app.util;

import android.text.TextUtils;

/**
 * Preconditions是一个工具类，用于验证标准。
 */
public class Preconditions {
    /**
     * 确保字符串不为null或为空。如果其中的任何一个前提不能满足条件，则抛出IllegalArgumentException。
     *
     * @param str String检查和返回
     * @param name 字符串的名称，用于在错误消息中显示
     * @return 只有不为null且非空的字符串才返回
     */
    public static <T extends CharSequence> T checkNotEmpty(
            T str, String name) {
        if (str == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        // Null was rejected above, so this only catches a zero-length sequence. Whitespace-only
        // text passes.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
        return str;
    }

    /**
     * 确保一个对象引用不为空。如果为空，则会抛出一个IllegalArgumentException。
     *
     * @param object obj要检查的项并返回
     * @param name 字符串的名称，用于在错误消息中显示
     * @pre obj不为空
     * @return 只有这个对象
     */
    public static <T> T checkNotNull(T object, String name) {
        // Throws IllegalArgumentException like checkNotEmpty, and returns the argument so the
        // check can be used inline.
        if (object == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return object;
    }



}

/*
 * Reads and writes strings and ints in a private SharedPreferences file named "test". The
 * constructor fills the static sp and edit fields, which every instance shares. getInstance
 * creates the first instance lazily without locking. Each put or clear commits synchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static SharedPreferences sp;
    public static SharedPreferences.Editor edit;
    public static SpUtils instance;

    public SpUtils(Context context) {
        sp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        edit = sp.edit();
    }

    public static SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context);
        }
        return instance;
    }


    /**
     * 获取数据
     */
    public String getString(String key) {
        // A missing key gives "" here and 0 from getInt, so a stored empty string or zero cannot
        // be told apart from a missing value.
        return sp.getString(key, "");
    }


    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * 储存数据
     */
    public void putString(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    public void putInt(String key, int value) {
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * 清除数据
     */
    public void clear() {
        edit.clear();
        edit.commit();
    }

}

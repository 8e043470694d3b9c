/*
 * Wraps one shared, preconfigured Gson instance that turns objects into JSON and turns JSON into
 * single objects or lists. toJson and fromJson swallow errors, while fromJsonList lets parse
 * errors propagate.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: gson的工具类
 */

public class GsonUtils {

    /**
     * Null fields are written as JSON null, dates use yyyy-MM-dd HH:mm:ss, characters such as <
     * and & are left unescaped, and String values go through StringTypeAdapter.
     */
    public static final Gson gson = new GsonBuilder()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .disableHtmlEscaping()
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .create();

    /**
     * @param object 任意对象数据
     * @return 返回json字符串
     */
    public static String toJson(Object object) {
        try {
            if (object == null) {
                return "";
            }
            String jsonString = gson.toJson(object);
            return jsonString;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return 解析得到的列表，结果为null时返回空列表
     */
    public static <T> List<T> fromJsonList(String jsonString, Class<T> clz) {
        // ListParameterizedType tells Gson that the target is ArrayList<clz>, so elements are
        // built as clz instead of generic maps. A null or empty string parses to null, which
        // becomes an empty list.
        List<T> list = gson.fromJson(jsonString, new ListParameterizedType(clz));
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * @param jsonString 字符串json数据
     * @param tClass     自定义对象
     * @param <T>        所有对象
     * @return 返回自定义对象
     */
    public static <T> T fromJson(String jsonString, Class<T> tClass) {
        try {
            // A null class or an empty string returns null without calling Gson, so null covers
            // both missing input and a failed parse.
            if (tClass != null && !TextUtils.isEmpty(jsonString)) {
                return gson.fromJson(jsonString, tClass);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A minimal ParameterizedType for an ArrayList with one type argument; the owner type is null
     * because ArrayList is a top-level class.
     */
    public static class ListParameterizedType implements ParameterizedType {
        public Type type;

        public ListParameterizedType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

    }
}

/*
 * Sorts a list of arbitrary objects by a named field read through reflection, in ascending order
 * or in descending order on request. The comparator chooses how to compare from the field's
 * declared type. Numeric primitives compare by value, then Date, then any type whose hierarchy
 * implements Comparable according to implementsInterface, and otherwise the String.valueOf text.
 * Reflection errors are printed and the pair counts as equal.
 */
package app.util;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ReflectUtils {

    /**
     * 该方法判断clazz类型或者父类（或接口（也算从核心类中的接口了））是否实现了supercls这个做为接口的类
     */
    public static boolean implementsInterface(Class<?> clazz, Class<?> superCls) {
        // Interfaces are checked first, each together with its own superinterfaces through
        // recursion. The search then climbs the superclass chain until getSuperclass returns null,
        // which happens for Object, interfaces and primitives.
        Class<?>[] inters = clazz.getInterfaces();
        for (Class<?> ic : inters) {
            if (ic == superCls || implementsInterface(ic, superCls)) {
                return true;
            }
        }
        Class<?> superClazz = clazz.getSuperclass();
        if (superClazz == null) {
            return false;
        } else {
            return implementsInterface(clazz.getSuperclass(), superCls);
        }

    }

    /**
     * A null sortType is treated as ascending.
     */
    public static List<?> sortBy(List<?> lstobj, String property) {
        return sortByObj(lstobj, property, null);
    }

    public static List<?> sortByObj(List<?> lstobj, String property, String sortType) {
        // Collections.sort reorders the given list in place and the same list is returned; a list
        // that cannot be modified throws.
        Collections.sort(lstobj, new Comparator() {
            public int compare(Object obj1, Object obj2) {

                int result = 0;
                try {
                    // getDeclaredField looks on obj1's own class, so the field must be declared
                    // there and not inherited. The lookup repeats for every comparison.
                    Field dateFiled = obj1.getClass().getDeclaredField(
                            property);
                    dateFiled.setAccessible(true);
                    Class<?> cls = dateFiled.getType();
                    // Primitive values are boxed so that compareTo can be used; for ints 3 and 5
                    // the result is negative, which puts 3 first.
                    if (cls == int.class) {
                        Integer tmp1 = dateFiled.getInt(obj1);
                        Integer tmp2 = dateFiled.getInt(obj2);
                        result = tmp1.compareTo(tmp2);
                    } else if (cls == double.class) {
                        Double tmp1 = dateFiled.getDouble(obj1);
                        Double tmp2 = dateFiled.getDouble(obj2);
                        result = tmp1.compareTo(tmp2);
                    } else if (cls == long.class) {
                        Long tmp1 = dateFiled.getLong(obj1);
                        Long tmp2 = dateFiled.getLong(obj2);
                        result = tmp1.compareTo(tmp2);
                    } else if (cls == float.class) {
                        Float tmp1 = dateFiled.getFloat(obj1);
                        Float tmp2 = dateFiled.getFloat(obj2);
                        result = tmp1.compareTo(tmp2);
                    } else if (cls == Date.class) {
                        Date time1 = (Date) dateFiled.get(obj1);
                        Date time2 = (Date) dateFiled.get(obj2);
                        result = time1.compareTo(time2);
                    } else if (ReflectUtils.implementsInterface(cls, Comparable.class)) {
                        Comparable c1 = (Comparable) dateFiled.get(obj1);
                        Comparable c2 = (Comparable) dateFiled.get(obj2);
                        result = c1.compareTo(c2);
                    } else {
                        // The fallback compares text forms, so a null value becomes "null" and
                        // sorts as that word.
                        String strval1 = String.valueOf(dateFiled.get(obj1));
                        String strval2 = String.valueOf(dateFiled.get(obj2));
                        result = strval1.compareTo(strval2);

                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // "desc" in any letter case negates the result: 3 against 5 gives -1, which
                // becomes 1, so 5 comes first.
                if (sortType != null && sortType.toLowerCase().equals("desc")) {
                    return -result;
                } else {
                    return result;
                }
            }
        });
        return lstobj;
    }

}

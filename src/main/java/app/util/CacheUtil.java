/*
 * Clears and measures the app's internal cache directory and its external cache directory. Both
 * clearCache and getTotalCacheSize visit the external one only when external storage is mounted.
 * deleteDir and getFolderSize recurse through subdirectories. formatSize turns the summed byte
 * count into a K, KB, MB, GB or TB string with two decimals.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    /**
     * 清空缓存
     */
    public static void clearCache(Context activity) {
        if (activity.getCacheDir() != null) {
            deleteDir(activity.getCacheDir());
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (activity.getExternalCacheDir() != null) {
                deleteDir(activity.getExternalCacheDir());
            }
        }
    }
    /**
     * 删除文件夹
     */
    public static boolean deleteDir(File dir) {
        boolean value;
        // Children are deleted depth-first, so each directory is already empty when its own delete
        // runs. The first failure stops the walk and returns false, leaving the remaining entries
        // in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Plain files also reach this line, so a file argument is deleted directly without
        // recursion.
        value = dir.delete();
        return value;
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getFolderSize(java.io.File f) throws Exception {
        long size = 0;
        try {
            java.io.File flist[] = f.listFiles();

            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            // Errors are only logged, including the null listing that listFiles gives for a
            // non-directory. In that case the bytes counted up to that point are returned.
            e.printStackTrace();

        }
        return size;
    }


    public static String formatSize(double size) {
        // Each step divides by 1024, and the first unit whose value falls below 1 decides the
        // suffix. For example, 1536 bytes gives 1.5 KB, printed as 1.50KB. Anything under 1024
        // bytes is reported as 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public static String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(cacheSize);
    }
}

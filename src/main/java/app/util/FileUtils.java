/*
 * Two stateless helpers: recursive deletion, and a formatted free-space figure for the app's
 * storage.
 */
package app.util;

import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class FileUtils {

    /**
     * 删除文件或文件夹及其内容
     */
    public static boolean deleteDirectory(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because a directory must be empty to delete. listFiles gives
        // null for a plain file, and failures of children are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return file.delete();
    }

    /**
     * 剩余可用空间 where the app keeps its files, as text such as "1.20 GB"
     */
    public static String getAvailableStorage(Context context) {
        File dir = context.getExternalFilesDir("");
        if (dir == null) {
            // getExternalFilesDir gives null when external storage is unavailable, so internal
            // storage is measured instead.
            dir = context.getFilesDir();
        }
        StatFs stat = new StatFs(dir.getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }
}

/*
 * Appends log lines to a text file per day inside the app's external files directory, controlled
 * by the static switches debugEnabled and writeFileEnabled. The level helpers all funnel into
 * log(). On some Android versions log() may first request storage permissions through the static
 * activity field. Otherwise writeLogToFile formats the line, creates the folder and file if they
 * are missing, and appends to the file.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvoria.jy.base.BaseApp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {

    /**
     * Both switches must be true for anything to be written. They are static and mutable, so any
     * caller can turn file logging off for the whole app.
     */
    public static Boolean debugEnabled = true;
    public static Boolean writeFileEnabled = true;

    public static char logLevel = 'v';
    public static String logFileName = "Log.txt";

    /**
     * Both formats are applied to the same timestamp: the date names the file and the full
     * date-time starts each line.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Both permissions are checked together, and a single denied entry is enough to trigger a
     * request.
     */
    public static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Must be set through setActivity before log() runs on Android 6.0 through 10; it is used for
     * the permission check and request.
     */
    public static Activity activity;

    public static void debug(String tag, String log) {
        log(tag, log, 'd');
    }


    public static void error(String tag, String log) {
        log(tag, log, 'e');
    }


    public static void info(String tag, String log) {
        log(tag, log, 'i');
    }


    public static void setActivity(Activity activity) {
        LogUtils.activity = activity;
    }


    public static boolean isPermissionDenied(final Context context, String permissionName) {
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops at the first denied permission; an empty array returns false.
     */
    public static boolean hasDeniedPermission(final Context context, String[] allPermission) {
        for (String permission : allPermission) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }
        return false;
    }


    /**
     * On Android 6.0 through 10, if a storage permission is still denied, the permission is
     * requested and this message is dropped, not queued.
     */
    public static void log(String tag, String log, char level) {

        // The result of the request goes to the activity under request code 0. Nothing in this
        // class listens for it, so writing resumes only on a later call once access has been
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && hasDeniedPermission(activity, storagePermissions)) {
            // 检查读取 SD 卡权限授权情况
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
            return;
        }

        if (debugEnabled) {
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
            } else if ('i' == level && ('i' == logLevel || 'v' == logLevel)) {
            }
            // When both switches are on, the level character itself ('d', 'e', 'i' or 'v') is
            // written into the line.
            if (writeFileEnabled) {
                writeLogToFile(String.valueOf(level), tag, log);
            }
        }
    }


    public static void verbose(String tag, String log) {
        log(tag, log, 'v');
    }


    /**
     * 打开日志文件并写入日志
     */
    public static void writeLogToFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
        try {

            Date nowtime = new Date();
            // Each day gets its own file, named with the yyyy-MM-dd string followed by
            // logFileName. Lines from the same day collect together, and a new file starts after
            // midnight.
            String needWriteFiel = dateFormat.format(nowtime);
            // Each line holds the timestamp, level, tag and text, separated by four spaces.
            String needWriteMessage = dateTimeFormat.format(nowtime) + "    " + mylogtype + "    " + tag + "    " + text;
            //外部存储位置：appData/files
            File directory = BaseApp.app.getExternalFilesDir("");
            // Logs go into a log subfolder of the app-specific external files directory, and
            // mkdirs also creates any missing parent folders.
            File targetDirectory = new File(directory + "/log");
            if (!targetDirectory.exists()) targetDirectory.mkdirs();

            File file = new File(targetDirectory.toString(), needWriteFiel + logFileName);
            if (!file.exists()) {
                try {
                    // 在指定的文件夹中创建文件
                    file.createNewFile();
                } catch (Exception e) {
                    // 创建失败时仍继续尝试写入
                }
            }
            FileWriter filerWriter = null;
            BufferedWriter bufWriter = null;
            try {
                filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
                bufWriter = new BufferedWriter(filerWriter);
                bufWriter.write(needWriteMessage);//写入文件
                // newLine ends each entry so that the next call starts on a fresh line.
                bufWriter.newLine();
                // Closing the BufferedWriter flushes its buffer into the FileWriter and also
                // closes that underlying writer.
                bufWriter.close();
                filerWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ArrayIndexOutOfBoundsException arrayEx) {
        }
    }


}

/*
 * Writes debug messages to logcat or a file only when Constants.DEBUG is 1; otherwise e and e2file
 * return without doing anything. A null or empty tag falls back to Constants.DEBUG_TAG. e2file
 * prefixes the message with getDateTime's local timestamp and appends it through writeFileData to
 * a file at the root of external storage.
 */
package com.tornezo.sdk.utils;

import android.os.Environment;
import android.util.Log;

import com.tornezo.sdk.game.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogUtil {
    public static String busyLog = "blazingcats.txt";

    public static void e(String tag, String msg) {
        if (Constants.DEBUG == 1) {
            if (tag == null || tag.equals("")) {
                tag = Constants.DEBUG_TAG;
            }
            Log.e(tag, msg);
        }
    }

    public static void e2file(String tag, String msg) {
        if (Constants.DEBUG == 1) {
            if (tag == null || tag.equals("")) {
                tag = Constants.DEBUG_TAG;
            }
            String timeStr = getDateTime();
            String mySavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ztylog_e.txt";
            writeFileData(mySavePath, (timeStr + "：" + msg + "\n"));
        }
    }

   public static String getDateTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = sdf.format(c.getTime());
        return timeStr;
    }


    /**
     * Appends rather than overwrites, using the platform default charset. Any failure, such as
     * missing storage access, is only printed.
     */
    public static void writeFileData(String myFilePath, String strMessage) {

        File file = new File(myFilePath);
        boolean exists = file.exists();
        try {
            if (!exists) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(myFilePath, true);
            fos.write(strMessage.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

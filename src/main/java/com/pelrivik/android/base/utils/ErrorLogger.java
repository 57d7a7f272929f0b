/*
 * Every line goes to logcat first. The file copy is skipped until init has set logFile, and stays
 * skipped if the logs folder could not be made. init and append both lock the class, so each
 * written line stays whole.
 */
package com.pelrivik.android.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes error lines to the log and, once init has a context, appends them to
 * files/logs/error.log. The file is started anew when it grows past 512 KB.
 */
public class ErrorLogger {
    private static final String DEFAULT_TAG = "ErrorLogger";
    private static final long MAX_FILE_SIZE = 512 * 1024;

    private static File logFile;

    public static synchronized void init(Context context) {
        // A second init is ignored, so the first context's files folder stays the target.
        if (context == null || logFile != null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "logs");
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        if (dir.isDirectory() || dir.mkdirs()) {
            logFile = new File(dir, "error.log");
        }
    }

    /**
     * priority is one of the android.util.Log levels.
     */
    public static void log(int priority, String tag, String message) {
        String safeTag = tag != null ? tag : DEFAULT_TAG;
        String safeMessage = message != null ? message : "";
        Log.println(priority, safeTag, safeMessage);
        append(safeTag + ": " + safeMessage);
    }

    public static void log(Throwable throwable) {
        log(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(throwable));
    }

    private static synchronized void append(String line) {
        if (logFile == null) {
            return;
        }
        // Once the file reaches 512 KB, keep is false and the FileWriter opens in overwrite mode,
        // so this line becomes the file's first; below that size it appends.
        boolean keep = logFile.length() < MAX_FILE_SIZE;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, keep)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            Log.w(DEFAULT_TAG, "cannot write " + logFile, e);
        }
    }
}

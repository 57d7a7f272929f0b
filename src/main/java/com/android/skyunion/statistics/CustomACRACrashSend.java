/*
 * ACRA sender factory whose sender does not upload reports; instead it reacts to known crash
 * patterns on the device. A stack trace matching the known Google Play services pattern is dropped
 * at once. A report naming SQLiteCantOpenDatabaseException is written to a log file under the
 * files directory, and the WorkManager database files are deleted. A report containing both
 * ClassCastException and XmlUtils.readMapXml clears the default shared preferences.
 * getCrashLogPath and getCrashLog locate and read that log file back. Failures inside the sender's
 * try block are printed and swallowed.
 */
package com.android.skyunion.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.device.info.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;

public class CustomACRACrashSend implements ReportSenderFactory {

    @NonNull
    @Override
    public ReportSender create(@NonNull final Context context,
            @NonNull final CoreConfiguration config) {
        return new CrashReportSender();
    }

    @Override
    public boolean enabled(@NonNull final CoreConfiguration config) {
        // Keeps the interface's default enablement decision.
        return ReportSenderFactory.super.enabled(config);
    }

    /**
     * 获取crash文件缓存目录
     */
    public static String getCrashLogPath(Context context) {
        // A null context yields an empty path, which getCrashLog then treats as having no log.
        if (context == null) {
            return "";
        }
        // The temp directory is passed to DeviceUtils.ensureDir before the path of log.txt inside
        // it is returned, for example <filesDir>/temp/log.txt.
        String dirPath = context.getFilesDir() + "/" + DIR_TEMP;
        DeviceUtils.ensureDir(dirPath);
        return dirPath + "/log.txt";
    }

    /**
     * 读取crash log
     *
     * @param path
     */
    public static String getCrashLog(String path) {
        String content = null;
        // Returns null for an empty path or a missing file. It also returns null when reading
        // fails, because content is then never assigned.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads the file into a buffer sized by available() and decodes it as UTF-8.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            content = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DeviceUtils.closeQuietly(fis);
        }
        return content;
    }

    /**
     * 判断是否是GMS的已知异常
     *
     * @param log
     */
    private static boolean isGMSException(String log) {
        if (TextUtils.isEmpty(log)) {
            return false;
        }
        // Both markers must appear. A stack trace containing only the package name is not treated
        // as known.
        if (log.contains(GMS_CUSTOM_TABS_ERROR) && log.contains(GMS_ERROR_DESC)) {
            return true;
        }
        return false;
    }

    class CrashReportSender implements ReportSender {

        @Override
        public void send(@NonNull Context context, @NonNull CrashReportData errorContent)
                throws ReportSenderException {
            // Gms 已经出现过的异常首先过滤
            String stackTrace = errorContent.getString(ReportField.STACK_TRACE);
            // This filter runs first, so a matching report skips both recovery branches.
            if (isGMSException(stackTrace)) {
                return;
            }
            try {
                String jsonReportStr = errorContent.toJSON();
                // The check runs on the whole JSON text of the report, not only on the stack
                // trace.
                if (jsonReportStr.contains(WORKMANAGER_DB_ERROR)) {
                    // The log is saved before the database files are removed. It holds the report
                    // JSON prefixed with a newline.
                    writeCrashLog(context, "\n" + jsonReportStr);
                    // Deletes the WorkManager database together with the -shm and -wal files that
                    // SQLite keeps beside it for shared memory and the write-ahead log.
                    DeviceUtils
                            .deletePath(
                                    context.getDatabasePath("androidx.work.workdb").getPath());
                    DeviceUtils.deletePath(
                            context.getDatabasePath("androidx.work.workdb-shm").getPath());
                    DeviceUtils.deletePath(
                            context.getDatabasePath("androidx.work.workdb-wal").getPath());
                } else if (jsonReportStr.contains(XML_PARSE_ERROR1) && jsonReportStr.contains(XML_PARSE_ERROR2)) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    if (sp != null) {
                        SharedPreferences.Editor editor = sp.edit();
                        if (editor != null) {
                            // commit writes synchronously, so the cleared preferences reach disk
                            // before send returns.
                            editor.clear();
                            editor.commit();
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }

        private void writeCrashLog(Context context, String log) {
            if (context == null || TextUtils.isEmpty(log)) {
                return;
            }
            FileOutputStream fos = null;
            String path = getCrashLogPath(context);
            File file = new File(path);
            try {
                // An existing log is replaced, so the file only ever holds the latest matching
                // report.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                // getBytes uses the platform default charset, which on Android is UTF-8, matching
                // the decoding in getCrashLog.
                fos.write(log.getBytes());
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                DeviceUtils.closeQuietly(fos);
            }
        }
    }

    // Crash log cache
    private static final String DIR_TEMP = "temp";

    // WorkManager数据库出现的问题凭据
    private static final String WORKMANAGER_DB_ERROR = "SQLiteCantOpenDatabaseException";
    // GMS已知异常的凭证
    private static final String GMS_CUSTOM_TABS_ERROR = "com.google.android.gms";
    /**
     * isGMSException requires this text together with the package marker above.
     */
    private static final String GMS_ERROR_DESC = "Results have already been set";
    // XML解析的错误凭据
    private static final String XML_PARSE_ERROR1 = "ClassCastException";
    /**
     * Must appear in the report JSON together with XML_PARSE_ERROR1 to trigger the preferences
     * reset.
     */
    private static final String XML_PARSE_ERROR2 = "XmlUtils.readMapXml";
}

/*
 * Writes error-level log lines, skipping null or empty messages; logError uses the fixed tag
 * "MLog".
 */
package app.device.info;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    public static void logError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e("MLog", message);
        }
    }

    public static void logErrorTagged(String tag, String message) {
        if (TextUtils.isEmpty(message)) return;
        Log.e(tag, message);
    }
}

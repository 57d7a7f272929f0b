package app.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Provides methods for retrieving basic info of the currently executed application.
 */
public class AppUtils {

    private static int versionCode;
    private static String versionName = "";

    /**
     * Given a context return the Application Context if possible.
     * Otherwise return the context itself
     */
    public static Context getAppContext(Context context) {
        Context retVal = null;
        Context appContext = null;
        if (null != context) {
            appContext = context.getApplicationContext();
        }

        // Falls back to the given context when it has no application context; a null context gives
        // null.
        retVal = (null != appContext) ? appContext : context;
        return retVal;
    }

    /**
     * Returns app's version code.
     */
    public static int getVersionCode(Context context) {
        // 0 means not loaded yet, so a real version code of 0 is looked up again on every call.
        if (versionCode == 0) {
            loadPackageInfo(context);
        }
        return versionCode;
    }

    /**
     * Retrieve and cache the package details for this app.
     */
    private static void loadPackageInfo(Context context) {
        // With a null context or any lookup failure, the cached values stay as they were:
        // initially 0 and the empty string.
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                if (versionCode == 0) {
                    // Do not overwrite the version with zero value in case it is already loaded.
                    if (info.versionCode != 0) {
                        versionCode = info.versionCode;
                    }
                }
                if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(info.versionName)) {
                    // Do not overwrite the version name with null value in case it is already loaded.
                    versionName = info.versionName;
                }
            } catch (Throwable e) {
                //Ignore
            }
        }
    }

    /**
     * Returns app's version name.
     */
    public static String getVersionName(Context context) {
        // Reloading also fills versionCode if it is still 0.
        if (TextUtils.isEmpty(versionName)) {
            loadPackageInfo(context);
        }
        return versionName;
    }

}

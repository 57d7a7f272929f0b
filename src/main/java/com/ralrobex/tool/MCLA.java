/*
 * Bridges the native library "mcla" and Android notifications. Native methods are declared here,
 * and M is a Java entry point for native code. M posts its work to BaseApp's handler, which fills
 * in the shared appContext when it is still null. It shows a notification unless the shared
 * notificationId matches the id passed in or is -1.
 */
package com.ralrobex.tool;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;

import com.pelrivik.android.base.BaseApp;

import g.b.a.strings.StringHelper;

public class MCLA {
    public static Context appContext;
    public static int notificationId;
    public static native void T(int lim);

    public static native void G(Object cancel, int serverPid, String serverProcessName,  int id, String tag);
    public static native void R();
    public static native void P();
    public static native void cancelNotification(int id);

    static{
        try {
            // A load failure is only printed. Class setup still finishes, and any later native
            // call then throws UnsatisfiedLinkError.
            System.loadLibrary("mcla");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    // Invoked from native code; shows the given notification builder on the main thread
    @Keep
    public static void M(final Object cancel, final int serverPid, final String serverProcessName) {
        BaseApp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (appContext == null) {
                    appContext = BaseApp.getInstance().getApplication();
                }

                int current = notificationId;
                // The serverPid value is used as the notification id. For example, with
                // notificationId 5, serverPid 7 shows notification 7, serverPid 5 shows nothing,
                // and notificationId -1 blocks every id.
                if (serverPid != current && current != -1) {
                    try {
                        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The cancel argument must be a NotificationCompat.Builder. Any other type
                        // throws ClassCastException, which the catch prints.
                        nm.notify(serverPid, ((NotificationCompat.Builder)cancel).build());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse(StringHelper.INSTANCE.newBuilderFromString("android.resource://").append(context.getResources().getResourcePackageName(resId)).append('/').append(context.getResources().getResourceTypeName(resId)).append('/').append(context.getResources().getResourceEntryName(resId)).toString());
    }

    @Keep
    public static boolean K(int foreground, String processName, int serverPid) {
        // The result is always false, whatever arguments are passed.
        return false;
    }

}

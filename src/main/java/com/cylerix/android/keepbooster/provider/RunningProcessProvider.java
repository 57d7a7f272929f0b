/*
 * Builds a list of RunningAppProcessInfo entries, taking a different route for each API level.
 * From O, it lists installed packages, including those MATCH_UNINSTALLED_PACKAGES adds, except the
 * app's own, and marks them all as background. On N and N_MR1 it turns running services into
 * entries. On LOLLIPOP_MR1 up to N it reads /proc through AndroidAppProcess. Below that it returns
 * ActivityManager's own list. The lock only serialises the O and later package scan across
 * threads.
 */
package com.cylerix.android.keepbooster.provider;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.util.AppBlacklist;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

@SuppressLint({"NewApi"})
public class RunningProcessProvider {

    private static final ReentrantLock processLock = new ReentrantLock();

    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoArrayList = new ArrayList<>();
        //Android O及以上：以已安装应用代替运行进程列表，均视为后台进程
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The lock is released in finally, so an exception during the scan cannot leave it
            // held, and the entries built so far are still returned.
            processLock.lock();
            try {
                for (PackageInfo pInfo : context.getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)) {
                    if(AppBlacklist.getOwnPackages().contains(pInfo.packageName)){
                        continue;
                    }
                    // The package uid is passed in the pid position and also stored as uid.
                    // Importance is fixed at IMPORTANCE_BACKGROUND.
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo(
                            pInfo.packageName, pInfo.applicationInfo.uid, null);
                    runningAppProcessInfo.uid = pInfo.applicationInfo.uid;
                    runningAppProcessInfo.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                    runningAppProcessInfoArrayList.add(runningAppProcessInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                processLock.unlock();
            }
            return runningAppProcessInfoArrayList;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String lastPkg = "";
            // At most 1000 services are read, and the app's KeepLiveService is skipped by class
            // name. The values 100 and 400 equal IMPORTANCE_FOREGROUND and IMPORTANCE_BACKGROUND.
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(1000);
            for (ActivityManager.RunningServiceInfo lhs : services) {
                if(!lhs.service.getClassName().equals(KeepLiveService.class.getName())){
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo(
                            lhs.process, lhs.pid, null);
                    runningAppProcessInfo.uid = lhs.uid;
                    if (lhs.foreground) {
                        runningAppProcessInfo.importance = 100;
                    } else {
                        runningAppProcessInfo.importance = 400;
                    }
                    // Only consecutive duplicates are dropped, because only the previous process
                    // name is remembered. Services in the order A, A, B, A give entries A, B, A.
                    if (!lastPkg.equals(lhs.process)) {
                        lastPkg = lhs.process;
                        runningAppProcessInfoArrayList.add(runningAppProcessInfo);
                    }
                }
            }
            return runningAppProcessInfoArrayList;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ArrayList<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();

            for (File file : new File("/proc").listFiles()) {
                // All directories with digits as their names in /proc/ are processes
                if (file.isDirectory()) {
                    int pid = 0;
                    try {
                        // Non-numeric names such as self fail to parse and are skipped.
                        pid = Integer.parseInt(file.getName());
                    } catch (NumberFormatException ignored) {
                        continue;
                    }
                    try {
                        // Processes that AndroidAppProcess rejects or cannot read are dropped
                        // without logging.
                        processes.add(new AndroidAppProcess(pid));
                    } catch (AndroidAppProcess.NotAndroidAppProcessException | IOException e) {}
                }
            }

            for(AndroidAppProcess process: processes){
                // The part before ':' is the package of a process name, so com.example:remote is
                // checked as com.example against the app's own packages.
                if(AppBlacklist.getOwnPackages().contains(process.name.split(":")[0])){
                    continue;
                }
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo(
                        process.name, process.pid, null);
                runningAppProcessInfo.uid = process.uid;
                if (process.foreground) {
                    runningAppProcessInfo.importance = 100;
                } else {
                    runningAppProcessInfo.importance = 400;
                }
                runningAppProcessInfoArrayList.add(runningAppProcessInfo);
            }
            return runningAppProcessInfoArrayList;
        }
        // Below LOLLIPOP_MR1, the system's list is returned as it comes, with the app's own
        // packages not filtered out.
        return activityManager.getRunningAppProcesses();
    }

}

package com.cylerix.android.keepbooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: starts the app from its launcher intent (with -Dstart.uri=... as a deep link), lets the
 * splash pass as a user does (the consent is accepted by a tap on its button), prints each screen reached and
 * its texts, taps the views named by -Dstart.taps="text|text|...", in order, and saves the last screen as
 * target/start.png. Run: mvn test -Dtest=StartDriver -Dstart.taps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    private Activity current;
    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device has its emulated storage, and the user allows the notifications that the splash asks for.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The device is online.
        android.net.ConnectivityManager connectivity = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // -Dstart.packages="a,b": user apps installed on the device (as running, not stopped, apps).
        for (String pkg : System.getProperty("start.packages", "").split(",")) {
            if (!pkg.isEmpty()) {
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = pkg;
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = pkg;
                shadowOf(context.getPackageManager()).installPackage(info);
            }
        }
        startMainProcess(RuntimeEnvironment.getApplication());
        // -Dstart.usage=true: the user has given usage access (Settings > Usage access), and the device keeps usage stats.
        if (Boolean.getBoolean("start.usage")) {
            shadowOf((android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                    android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
            long now = System.currentTimeMillis();
            shadowOf((android.app.usage.UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    android.app.usage.UsageStatsManager.INTERVAL_DAILY, org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
                            .newBuilder().setPackageName(context.getPackageName()).setFirstTimeStamp(now - 60000L).setLastTimeStamp(now).build());
        }
        // Input files on the emulated storage: -Dstart.files="DCIM/x.jpg:8192|Download/a.apk<target/aapt/resources.ap_"
        for (String spec : System.getProperty("start.files", "").split("\\|")) {
            if (spec.isEmpty()) continue;
            boolean copy = spec.contains("<");
            String[] parts = spec.split(copy ? "<" : ":");
            File file = new File(com.pelrivik.android.base.common.BaseConstants.STORAGE_ROOT, parts[0]);
            file.getParentFile().mkdirs();
            if (copy) {
                java.nio.file.Files.copy(new File(parts[1]).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(new byte[Integer.parseInt(parts[1])]);
                }
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String action = System.getProperty("start.action");
        if (action != null && !action.isEmpty()) {
            launch.setAction(action);
        }
        String uri = System.getProperty("start.uri");
        if (uri != null && !uri.isEmpty()) {
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        open(launch);
        if (current == null) {
            return;
        }
        View consent = current.findViewById(R.id.btn_start);
        if (consent != null && consent.isShown()) {
            tap(consent);
        }
        String taps = System.getProperty("start.taps", "");
        for (String text : taps.split("\\|")) {
            if (text.isEmpty()) {
                continue;
            }
            View view = null;
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                view = find(dialog.getWindow().getDecorView(), text);
            }
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (view == null && popup != null && popup.isShowing()) {
                view = find(popup.getContentView(), text);
            }
            if (view == null) {
                view = find(current.getWindow().getDecorView(), text);
            }
            if (view == null) {
                System.out.println("no view shows \"" + text + "\" on " + current.getClass().getSimpleName());
                break;
            }
            tap(view);
        }
        saveScreen(new File(System.getProperty("start.png", "target/start.png")));
    }

    /**
     * The application tells its main process by /proc/self/cmdline, which names java here: the process is named as
     * Android names the main one and the application's start runs again there, as on a device.
     */
    private static void startMainProcess(Application app) {
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    private void open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build");
            return;
        }
        controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        settle();
    }

    private void tap(View view) throws Exception {
        Thread.sleep(600);
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        settle();
    }

    /** Lets time pass on the main looper and follows each activity that was started. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Work that runs on other threads in the JVM's clock (the scans) goes on meanwhile, as on a device.
            Thread.sleep(300);
            if (closeAd() && !current.isFinishing()) {
                // A full-screen ad covers the screen as an activity does on a device: the screen under it resumes once it closes.
                controller.pause().resume();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
        }
        print();
    }

    /** The user closes a full-screen ad (the ad stand-in's placeholder dialog) once it shows, as with the back key. */
    private static boolean closeAd() {
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing() && find(ad.getWindow().getDecorView(), "Ad") != null) {
            System.out.println("== an ad shows; closed");
            ad.cancel();
            return true;
        }
        return false;
    }

    private void print() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        System.out.println("== " + current.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> inDialog = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), inDialog);
            System.out.println("== in front, a dialog: " + inDialog);
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            List<String> inPopup = new ArrayList<>();
            collect(popup.getContentView(), inPopup);
            System.out.println("== in front, a popup: " + inPopup);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void saveScreen(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}

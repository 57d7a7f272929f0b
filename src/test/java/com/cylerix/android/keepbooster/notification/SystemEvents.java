package com.cylerix.android.keepbooster.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.service.NotificationMonitorService;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * What the device's system delivers to the app in the start command (-Dstart.system="[Screen>]event;..."): each event
 * at once, before the launch (the app runs in the background since its start), or, with "Screen>", 1 s apart once that
 * screen shows ("Screen+N>": N s later, as after the user's taps there; each tap waits 20 s). The system also runs the
 * services that the app starts. Events:
 * listener (the user gives notification access; the system binds the app's listener), post:pkg:title:text (an app
 * posts a notification, handed to the listener), shade:text (the user taps the app's notification of that title or
 * text), added:pkg<apk and removed:pkg (an app is installed / removed; the system sends ACTION_PACKAGE_ADDED / REMOVED), download:path
 * (the file at that path on the emulated storage, made with start.files, is a download of the app that the download
 * manager finishes: it sends DOWNLOAD_COMPLETE with its id), home (the Home key), unlock (the user unlocks the screen),
 * tick (the minute tick),
 * keepalive (the service that the app binds at its start runs; then the job scheduler runs the app's pending jobs),
 * widget:Provider:ACTION (a tap on a home-screen widget's button), picker (in the live wallpaper picker that the app
 * opens, the user sets the wallpaper), allow:A,B (the user allows the app android.permission.A, B).
 */
public final class SystemEvents {
    private final Application app;
    /**
     * One instance for each service class name, made at its first start and kept for later starts,
     * as the system keeps a running service.
     */
    private final Map<String, Service> running = new HashMap<>();
    /**
     * Set by the listener event. A post before it throws on the null listener; shade allows null.
     */
    private NotificationMonitorService listener;
    /**
     * Set by picker. The next live wallpaper chooser the app opens gets its wallpaper set, once.
     */
    private boolean picker;

    private SystemEvents(Application app) {
        this.app = app;
    }

    /** Delivers the events; returns the screen that those delivered before the launch opened, or null. */
    public static Intent deliver(Application app, String spec) throws Exception {
        // An empty spec delivers nothing and leaves the clock as it is.
        if (spec.isEmpty()) {
            return null;
        }
        // The device's clock shows today's date (the framework's clock under Robolectric starts in 1970).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SystemEvents system = new SystemEvents(app);
        // Services that the app's start already asked for run before any event.
        system.runServices();
        Map<String, String> later = new HashMap<>();
        Thread.sleep(5000); // the screen has been on a few seconds (the app holds popups in the first 3 s of screen-on)
        for (String event : spec.split(";")) {
            int at = event.indexOf('>');
            // A '>' at index 0 does not make a screen event, so the whole text is sent at once as
            // an unknown event.
            if (at > 0) {
                // Events for the same screen are joined in spec order. For example,
                // "Main>tick;Main>home" gives Main → "tick;home".
                later.merge(event.substring(0, at), event.substring(at + 1), (a, b) -> a + ";" + b);
            } else {
                system.event(event);
            }
        }
        app.registerActivityLifecycleCallbacks(new ActivityShown(later, system));
        Handler main = new Handler(Looper.getMainLooper());
        // Runs started services every second of looper time for as long as the looper runs, since
        // the app may start them at any point.
        main.post(new Runnable() {
            @Override
            public void run() {
                system.runServices();
                main.postDelayed(this, 1000);
            }
        });
        // Five rounds of 1 s of looper time and 300 ms of real time, so other threads can act on
        // what the events started.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
        }
        // Returns the first started activity that has a component. Ones without a component are
        // dropped from the queue.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
             started = shadowOf(app).getNextStartedActivity()) {
            if (started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    private void event(String event) throws Exception {
        System.out.println("== the system: " + event);
        // Fields are split on ':', so a title or text cannot hold a colon. A missing field throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = event.split(":");
        switch (parts[0]) {
            case "listener":
                ComponentName component = new ComponentName(app, NotificationMonitorService.class);
                Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", component.flattenToString());
                listener = Robolectric.buildService(NotificationMonitorService.class).create().get();
                listener.onListenerConnected();
                break;
            case "post":
                Notification notification = new Notification.Builder(app, "default").setContentTitle(parts[2])
                        .setContentText(parts[3]).setSmallIcon(android.R.drawable.ic_dialog_info).build();
                // The id is the title's hash, so a repeated title from the same package gives the
                // same key.
                StatusBarNotification posted = new StatusBarNotification(parts[1], parts[1], parts[2].hashCode(), null,
                        10123, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
                shadowOf(listener).addActiveNotification(posted);
                listener.onNotificationPosted(posted);
                break;
            case "shade":
                // Only printed; the tap below looks through the app's own notifications.
                int others = listener == null ? 0 : listener.getActiveNotifications().length;
                System.out.println("   other apps' notifications in the status bar: " + others);
                for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    // Adding "" turns a null title or text into "null" instead of throwing. Only
                    // the first match is tapped.
                    if (parts[1].equals(shadowOf(shown).getContentTitle() + "") || parts[1].equals(shadowOf(shown).getContentText() + "")) {
                        shown.contentIntent.send();
                        break;
                    }
                }
                break;
            case "added": // added:pkg<apk file
                String[] apk = parts[1].split("<");
                PackageInfo info = new PackageInfo();
                info.packageName = apk[0];
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = apk[0];
                // Without an apk path the package gets no source dir.
                info.applicationInfo.sourceDir = apk.length > 1 ? new java.io.File(apk[1]).getAbsolutePath() : null;
                info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
                shadowOf(app.getPackageManager()).installPackage(info);
                // The package is announced both ways: through LauncherApps callbacks and through
                // the broadcast.
                shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageAdded(apk[0]);
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + apk[0])));
                break;
            case "removed":
                shadowOf(app.getPackageManager()).deletePackage(parts[1]);
                shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageRemoved(parts[1]);
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + parts[1])));
                break;
            case "download": // download:path on the emulated storage: the app's download there finishes
                java.io.File file = new java.io.File(com.pelrivik.android.base.common.BaseConstants.STORAGE_ROOT, parts[1]);
                DownloadManager downloads = app.getSystemService(DownloadManager.class);
                // The request only provides an id. The shadow fetches nothing, and the next line
                // marks it finished.
                long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/" + file.getName()))
                        .setDestinationUri(Uri.fromFile(file)));
                shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
                // setPackage limits the broadcast to this app's receivers.
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                break;
            case "home":
                app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
                break;
            case "unlock":
                app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
                break;
            case "tick":
                app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                break;
            case "keepalive":
                // Created only, not started. The jobs pending after that each run once, with null
                // parameters.
                Service keepLive = run(new Intent(app, KeepLiveService.class), false);
                for (JobInfo job : keepLive.getSystemService(JobScheduler.class).getAllPendingJobs()) {
                    System.out.println("   job " + job.getId() + " runs " + job.getService().getShortClassName());
                    ((JobService) run(new Intent().setComponent(job.getService()), false)).onStartJob(null);
                }
                break;
            case "widget":
                // The receiver is made on delivery, as the system does (the button's PendingIntent names it).
                Class<?> provider = Class.forName("com.cylerix.android.keepbooster.provider." + parts[1]);
                // An action without a dot is a short appwidget action; for example,
                // APPWIDGET_UPDATE becomes android.appwidget.action.APPWIDGET_UPDATE.
                String action = parts[2].contains(".") ? parts[2] : "android.appwidget.action." + parts[2];
                ((BroadcastReceiver) provider.getDeclaredConstructor().newInstance())
                        .onReceive(app, new Intent(action).setComponent(new ComponentName(app, provider)));
                break;
            case "picker":
                picker = true;
                break;
            case "allow": // allow:a,b: the user allows these runtime permissions (in the app's settings)
                for (String permission : parts[1].split(",")) {
                    shadowOf(app).grantPermissions("android.permission." + permission);
                }
                break;
            default:
                System.out.println("   (unknown event)");
        }
        // Services that this event started run before the next event.
        runServices();
    }

    /** Creates the service once and hands it each start, as the system does. */
    private Service run(Intent intent, boolean start) throws Exception {
        String name = intent.getComponent().getClassName();
        Service service = running.get(name);
        if (service == null) {
            // The service is created with the first intent it gets; later intents reach it only as
            // starts.
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
            running.put(name, service);
        }
        if (start) {
            System.out.println("   service " + intent.getComponent().getShortClassName() + " starts"
                    + (intent.getAction() == null ? "" : " (" + intent.getAction() + ")"));
            if (service instanceof IntentService) {
                // An IntentService hands each start to onHandleIntent (here on the caller's thread).
                ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            } else {
                // Every start gets startId 1.
                service.onStartCommand(intent, 0, 1);
            }
        }
        return service;
    }

    private void runServices() {
        try {
            for (Intent started = shadowOf(app).getNextStartedService(); started != null;
                 started = shadowOf(app).getNextStartedService()) {
                // Only starts with a component can be routed; the rest are dropped from the queue.
                if (started.getComponent() != null) {
                    try {
                        run(started, true);
                    } catch (Throwable e) {
                        System.out.println("   service " + started.getComponent().getShortClassName() + ": " + e);
                    }
                }
            }
            // Peeked, not taken, so the intent stays queued for whoever reads started activities.
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (picker && next != null && WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(next.getAction())) {
                // Cleared first, so the picker answers a single chooser.
                picker = false;
                setLiveWallpaper(next.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picker sets the wallpaper (with its own permission), then the system binds the service and attaches its engine. */
    private void setLiveWallpaper(ComponentName component) throws Exception {
        System.out.println("== the system: the picker sets " + component.getShortClassName());
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // The permission is granted only around the set call, so the app holds it at no other
        // time.
        shadowOf(app).grantPermissions(android.Manifest.permission.SET_WALLPAPER_COMPONENT);
        wallpapers.setWallpaperComponent(component);
        shadowOf(app).denyPermissions(android.Manifest.permission.SET_WALLPAPER_COMPONENT);
        Service service = run(new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component), false);
        // attach makes the service create its engine. The connection is a proxy whose methods
        // return defaults, and the surface is 1080×1920.
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                ReflectionHelpers.createNullProxy(IWallpaperConnection.class), new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER,
                false, 1080, 1920, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, wallpapers.getWallpaperInfo());
    }

    /** Delivers a screen's events once it shows. */
    private static final class ActivityShown implements Application.ActivityLifecycleCallbacks {
        private final Map<String, String> events;
        private final SystemEvents system;

        ActivityShown(Map<String, String> events, SystemEvents system) {
            this.events = events;
            this.system = system;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            String name = activity.getClass().getSimpleName();
            // The keys are copied because the loop removes entries from the map.
            for (String screen : events.keySet().toArray(new String[0])) {
                // Matches "Screen" or "Screen+N", where Screen is this activity's simple name.
                if (!screen.equals(name) && !screen.startsWith(name + "+")) {
                    continue;
                }
                // For example, "Main+20" with two events runs them 21 s and 22 s after the resume.
                long after = screen.contains("+") ? Long.parseLong(screen.substring(screen.indexOf('+') + 1)) : 0;
                // Removed, so a screen's events go out on its first resume only.
                String[] each = events.remove(screen).split(";");
                for (int i = 0; i < each.length; i++) {
                    String event = each[i];
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            system.event(event);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }, 1000L * (after + i + 1));
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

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
 * its texts and each notification that the app posts, taps the views (or the app's notifications) named by
 * -Dstart.taps="text|text|...", in order, and saves the last screen as target/start.png.
 * Run: mvn test -Dtest=StartDriver -Dstart.taps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    /**
     * The activity on screen and its controller; open() replaces both, and settle(), print() and
     * saveScreen() act on them.
     */
    private Activity current;
    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device creates the services that the app binds with BIND_AUTO_CREATE (the keep-alive service); Robolectric
        // does so with this setting.
        if (System.getProperty("robolectric.bindRealServices") == null) {
            // Set only when unset, so a -Drobolectric.bindRealServices given on the command line
            // wins.
            System.setProperty("robolectric.bindRealServices", "true");
        }
        // A device has its emulated storage, and the user allows the notifications that the splash asks for.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The device is online.
        android.net.ConnectivityManager connectivity = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is set on the active network, the one the app asks about.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // -Dstart.packages="a,b": user apps installed on the device (as running, not stopped, apps).
        for (String pkg : System.getProperty("start.packages", "").split(",")) {
            // An unset or empty property splits to one empty entry, which is skipped.
            if (!pkg.isEmpty()) {
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = pkg;
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = pkg;
                shadowOf(context.getPackageManager()).installPackage(info);
            }
        }
        // -Dstart.battery="level=35,plugged=2,temperature=310|after=1,level=34,plugged=0": battery states, each sent as the
        // system does (the sticky ACTION_BATTERY_CHANGED; ACTION_POWER_CONNECTED/DISCONNECTED as plugged changes); a state
        // with after=N is sent once the N-th tap has settled (after=0: once home shows), the others before the start.
        sendBattery(-1);
        // The states without after= have been sent already, so the sticky battery intent is there
        // when the application starts.
        startMainProcess(RuntimeEnvironment.getApplication());
        // -Dstart.usage=true: the user has given usage access (Settings > Usage access), and the device keeps usage stats.
        if (Boolean.getBoolean("start.usage")) {
            shadowOf((android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                    android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
            // The usage stats cover the last minute up to now.
            long now = System.currentTimeMillis();
            shadowOf((android.app.usage.UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    android.app.usage.UsageStatsManager.INTERVAL_DAILY, org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
                            .newBuilder().setPackageName(context.getPackageName()).setFirstTimeStamp(now - 60000L).setLastTimeStamp(now).build());
        }
        // -Dstart.alarms=true: the user has allowed exact alarms (Settings > Alarms & reminders).
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(Boolean.getBoolean("start.alarms"));
        // Input files on the emulated storage: -Dstart.files="DCIM/x.jpg:8192|Download/a.apk<target/aapt/resources.ap_"
        for (String spec : System.getProperty("start.files", "").split("\\|")) {
            // A spec with "<" copies a file (path<source); otherwise it is path:size. For example,
            // DCIM/x.jpg:8192 is 8192 zero bytes.
            if (spec.isEmpty()) continue;
            boolean copy = spec.contains("<");
            String[] parts = spec.split(copy ? "<" : ":");
            File file = new File(com.pelrivik.android.base.common.BaseConstants.STORAGE_ROOT, parts[0]);
            // Creates the folders that the path names, such as DCIM, under the storage root.
            file.getParentFile().mkdirs();
            if (copy) {
                java.nio.file.Files.copy(new File(parts[1]).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(new byte[Integer.parseInt(parts[1])]);
                }
            }
        }
        // -Dstart.media=pictures|frames (media screens): native graphics sets up its buffer classes on the main thread (else a
        // picture decoded first off it aborts the JVM); pictures: the system's media index lists the JPEGs on the storage (MediaIndex);
        // frames: frames run only as time passes (file recovery's scan view animates without end).
        String media = System.getProperty("start.media", "");
        if (!media.isEmpty()) {
            // A 2x2 ARGB_8888 bitmap holds 2 * 2 * 4 = 16 bytes, which is the size of the direct
            // buffer it copies into.
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocateDirect(16));
            // Any value other than "frames" leaves the choreographer running.
            org.robolectric.shadows.ShadowChoreographer.setPaused(media.equals("frames"));
            if (media.equals("pictures")) {
                Robolectric.setupContentProvider(MediaIndex.class, android.provider.MediaStore.AUTHORITY);
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String action = System.getProperty("start.action");
        if (action != null && !action.isEmpty()) {
            launch.setAction(action);
        }
        String uri = System.getProperty("start.uri");
        if (uri != null && !uri.isEmpty()) {
            // Runs after start.action, so a deep link replaces that action with ACTION_VIEW.
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        // -Dstart.push="title=..|content=..|redirect_page=JunkFile|..": a push, delivered as Firebase does (an intent to the
        // manifest's MESSAGING_EVENT service); the user taps the notification it shows, which starts the app.
        String push = System.getProperty("start.push", "");
        if (!push.isEmpty()) {
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
            for (String pair : push.split("\\|")) {
                // Each pair is split at its first '=', so a value may itself hold '='.
                message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            android.app.NotificationManager notifications = context.getSystemService(android.app.NotificationManager.class);
            // A snapshot taken before the push, so that only the notifications it posts are
            // tapped.
            List<android.app.Notification> before = shadowOf(notifications).getAllNotifications();
            // The service is looked up from the manifest, as the system resolves the
            // MESSAGING_EVENT intent.
            String service = context.getPackageManager().resolveService(message, 0).serviceInfo.name;
            Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), message).create().startCommand(0, 1);
            for (android.app.Notification shown : shadowOf(notifications).getAllNotifications()) {
                if (!before.contains(shown)) {
                    System.out.println("== a notification: " + shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText() + "; tapped");
                    shown.contentIntent.send();
                    // Idling lets the PendingIntent start its activity. If none is started, the
                    // launch intent is kept.
                    shadowOf(Looper.getMainLooper()).idle();
                    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    launch = opened != null ? opened : launch;
                }
            }
        }
        // -Dstart.system="[Screen>]event;...": what the device's system delivers (notification/SystemEvents); a screen it opens comes first.
        Intent bySystem = com.cylerix.android.keepbooster.notification.SystemEvents.deliver(RuntimeEnvironment.getApplication(), System.getProperty("start.system", ""));
        launch = bySystem != null ? bySystem : launch;
        // A notification that the app posted meanwhile shows in the status bar: when the first of start.taps names it, the
        // user opens the app from it.
        printNotifications();
        String taps = System.getProperty("start.taps", "");
        // With no taps, the split gives one empty string, so no notification is tried.
        String first = taps.split("\\|")[0];
        if (!first.isEmpty() && tapNotification(first)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            launch = opened != null ? opened : launch;
            // This leaves a leading "|" in place. It splits to an empty first entry, which the
            // loop skips.
            taps = taps.substring(first.length());
        }
        open(launch);
        // current stays null when the launch activity is not in the build. Nothing more can be
        // tapped then.
        if (current == null) {
            return;
        }
        View consent = current.findViewById(R.id.btn_start);
        if (consent != null && consent.isShown()) {
            tap(consent);
        }
        // The after=0 states are sent once the consent has been handled.
        sendBattery(0);
        int tapped = 0;
        for (String text : taps.split("\\|")) {
            if (text.isEmpty()) {
                continue;
            }
            View view = null;
            // The lookup goes from front to back: a showing dialog, then a showing popup, then the
            // activity's window.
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
            // A notification tap counts as a tap too, so after=N counts it.
            if (view == null && tapNotification(text)) {
                settle();
                sendBattery(++tapped);
                continue;
            }
            if (view == null) {
                System.out.println("no view shows \"" + text + "\" on " + current.getClass().getSimpleName());
                // The run stops at the first text that nothing shows; the taps after it are not
                // tried.
                break;
            }
            tap(view);
            sendBattery(++tapped);
        }
        // -Dstart.alarm=config: after the taps, the app's alarm of that action comes due (AlarmManager sends its broadcast to
        // AlarmReceiver); half a minute passes, past the app's random delays of up to 30 s.
        String alarm = System.getProperty("start.alarm", "");
        if (!alarm.isEmpty()) {
            System.out.println("== alarm: " + alarm);
            context.sendBroadcast(new Intent(context, com.cylerix.android.keepbooster.receiver.AlarmReceiver.class).setAction(alarm));
            // Each settle() idles up to 20 times with a 300 ms sleep each. Six of them are 6 * 20
            // * 0.3 s = 36 s of wall clock, which is past 30 s.
            for (int i = 0; i < 6; i++) {
                settle();
            }
        }
        // -Dstart.png sets another output path.
        saveScreen(new File(System.getProperty("start.png", "target/start.png")));
    }

    /**
     * The application tells its main process by /proc/self/cmdline, which names java here: the process is named as
     * Android names the main one and the application's start runs again there, as on a device.
     */
    private static void startMainProcess(Application app) {
        // The process name is set before onCreate, so the application's start takes the
        // main-process path.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    /**
     * -1 means no battery state has been sent yet. The first state sends no POWER_CONNECTED or
     * DISCONNECTED.
     */
    private int plugged = -1;

    /** -Dstart.media=pictures: the system's media index, as its media scanner keeps it: the JPEG pictures on the storage. */
    public static class MediaIndex extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_data", "mime_type"});
            String like = args != null && args.length > 0 ? args[0].replace("%", ".*") : ".*";
            java.util.ArrayDeque<File> dirs = new java.util.ArrayDeque<>(List.of(new File(com.pelrivik.android.base.common.BaseConstants.STORAGE_ROOT)));
            while (!dirs.isEmpty()) {
                for (File file : dirs.pop().listFiles()) {
                    // Folders are pushed and popped, so the walk goes depth-first. Only files
                    // ending in .jpg, in any case, are listed.
                    if (file.isDirectory()) dirs.push(file);
                    else if (file.getName().toLowerCase().endsWith(".jpg") && file.getPath().matches(like)) cursor.addRow(new Object[] {file.getPath(), "image/jpeg"});
                }
            }
            return cursor;
        }

        /**
         * The index is read-only: inserts, updates and deletes change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    /** Sends the -Dstart.battery states due after the given number of taps (-1: before the start). */
    private void sendBattery(int taps) throws Exception {
        for (String spec : System.getProperty("start.battery", "").split("\\|")) {
            java.util.Map<String, Integer> state = new java.util.HashMap<>();
            for (String pair : spec.split(",")) {
                String[] kv = pair.split("=");
                // Pairs that are not key=value are ignored; a value that is not an integer throws.
                if (kv.length == 2) state.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
            }
            // A state without after= counts as after=-1, so it is sent before the start.
            if (state.isEmpty() || state.getOrDefault("after", -1) != taps) continue;
            Context context = RuntimeEnvironment.getApplication();
            int now = state.getOrDefault("plugged", 0);
            if (taps >= 0) {
                Thread.sleep(3500); // the system's next battery broadcast comes some seconds later
            }
            // Connected or disconnected is sent only when plugged crosses between 0 and non-zero;
            // a move from 1 to 2 sends neither.
            if (plugged != -1 && (plugged == 0) != (now == 0)) {
                context.sendBroadcast(new Intent(now == 0 ? Intent.ACTION_POWER_DISCONNECTED : Intent.ACTION_POWER_CONNECTED));
            }
            plugged = now;
            // The broadcast is sticky, so a receiver registered later still gets the latest state.
            // With scale 100, level reads as a percent; the defaults are level 50, 30.0 °C and
            // 4000 mV.
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", true)
                    .putExtra("level", state.getOrDefault("level", 50)).putExtra("scale", 100).putExtra("plugged", now)
                    .putExtra("status", state.getOrDefault("status", now == 0 ? 3 : 2)) // 3 discharging, 2 charging, 5 full
                    .putExtra("health", state.getOrDefault("health", 2)) // 2 good, 3 overheat
                    .putExtra("temperature", state.getOrDefault("temperature", 300)) // tenths of a degree C
                    .putExtra("voltage", state.getOrDefault("voltage", 4000)).putExtra("technology", "Li-ion")); // mV
            System.out.println("== battery: " + spec);
            if (taps >= 0) {
                // Before the start there is no current activity for settle() to act on.
                settle();
            }
        }
    }

    private void open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            // If the class is missing, current stays the activity it was before (null at the
            // start).
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build");
            return;
        }
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        settle();
    }

    private void tap(View view) throws Exception {
        // The app drops taps less than 500 ms (wall clock) after the last one, so a tap waits 600
        // ms.
        Thread.sleep(600);
        View clickable = view;
        // A label inside a row is not clickable itself. The tap goes to its nearest clickable
        // ancestor, or to the root if there is none.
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
            // If closing the ad finished the screen, it is not resumed.
            if (closeAd() && !current.isFinishing()) {
                // A full-screen ad covers the screen as an activity does on a device: the screen under it resumes once it closes.
                controller.pause().resume();
            }
            // Starts made through the activity are taken first, then those made through the
            // application (services, receivers).
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An intent with no component, such as an implicit one, is taken off the queue but not
            // opened.
            if (next != null && next.getComponent() != null) {
                open(next);
                // open() settles the new screen and prints it. This screen is not printed.
                return;
            }
        }
        print();
    }

    /** The user closes a full-screen ad (the ad stand-in's placeholder dialog) once it shows, as with the back key. */
    private static boolean closeAd() {
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // An ad is a showing dialog with a view that reads exactly "Ad".
        if (ad != null && ad.isShowing() && find(ad.getWindow().getDecorView(), "Ad") != null) {
            System.out.println("== an ad shows; closed");
            ad.cancel();
            return true;
        }
        return false;
    }

    /**
     * A toast is printed only when its text differs from the last one printed, so the same toast
     * twice in a row prints once.
     */
    private String lastToast;

    private final List<android.app.Notification> notified = new ArrayList<>();

    /** The texts that a notification shows: its title and text, and those of its own (custom) view. */
    private static List<String> texts(android.app.Notification notification) {
        List<String> texts = new ArrayList<>();
        for (CharSequence text : new CharSequence[] {shadowOf(notification).getContentTitle(), shadowOf(notification).getContentText()}) {
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        View own = ownView(notification);
        if (own != null) {
            collect(own, texts);
        }
        return texts;
    }

    private static View ownView(android.app.Notification notification) {
        Context context = RuntimeEnvironment.getApplication();
        // The custom view is inflated anew into a detached FrameLayout each time. Clicks on it run
        // the click handlers that the notification's RemoteViews set.
        return notification.contentView == null ? null : notification.contentView.apply(context, new android.widget.FrameLayout(context));
    }

    /** The user taps, in the status bar, the app's notification that shows text there (false if none does). */
    private boolean tapNotification(String text) throws Exception {
        android.app.NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification shown : shadowOf(notifications).getAllNotifications()) {
            View own = ownView(shown);
            View view = own == null ? null : find(own, text);
            // A text in the custom view wins. A title or text match counts only if the
            // notification has a content intent, so the send below always has one.
            if (view != null || (texts(shown).contains(text) && shown.contentIntent != null)) {
                System.out.println("== the notification's \"" + text + "\" tapped");
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                } else {
                    shown.contentIntent.send();
                }
                return true;
            }
        }
        return false;
    }

    /** Prints each notification that the app has posted since the last print. */
    private void printNotifications() {
        android.app.NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification shown : shadowOf(notifications).getAllNotifications()) {
            if (!notified.contains(shown)) {
                notified.add(shown);
                System.out.println("== the app posts a notification: " + texts(shown));
            }
        }
    }

    private void print() {
        printNotifications();
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        System.out.println("== " + current.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("== a toast: " + toast);
        }
        lastToast = toast;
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
        // A view that is not VISIBLE hides its whole subtree.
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

    /** The shown text view that reads text, under view (null if none). */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A match is exact and case-sensitive on the whole text; the first one in depth-first
        // order is returned.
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
        // A window that was never laid out has no size. Then no file is written and "saved" is not
        // printed.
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

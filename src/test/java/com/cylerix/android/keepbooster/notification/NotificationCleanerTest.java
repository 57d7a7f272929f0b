/*
 * Tests NotificationMonitorService under Robolectric by posting notifications straight to a
 * created service and then reading the app's stores and screens. post() adds each notification to
 * the shadow's active set and calls onNotificationPosted. That way getActiveNotifications shows
 * whether the service cancelled it. runUntil drives the main looper while io work goes on. Setup
 * starts the main process and grants the notification permission. Teardown resets the io scheduler
 * that tests replace with a trampoline.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepbooster.StartDriver.find;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.command.MarkerCommand;
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionAppDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionNotificationDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.NotificationCleanAppDaoHelper;
import com.cylerix.android.keepbooster.data.local.helper.NotificationDaoHelper;
import com.cylerix.android.keepbooster.data.model.InformationProtectionApp;
import com.cylerix.android.keepbooster.data.model.InformationProtectionNotification;
import com.cylerix.android.keepbooster.data.model.NotificationCleanApp;
import com.cylerix.android.keepbooster.service.NotificationMonitorService;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionNotificationListActivity;
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationCleanActivity;
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationListActivity;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The notification listener (NotificationMonitorService): notifications of the apps chosen for the notification
 * cleaner are taken off the status bar into the app's list, which the list screen shows and its button clears;
 * notifications of protected apps are hidden into the protection list, where a tap opens their app (by its launcher
 * activity: the list gets no PendingIntents of its own). Others pass.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    /**
     * Main process application, used as the context for notifications, the package manager and
     * started activities.
     */
    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        app = NotifTestSupport.startMainProcess();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void resetIo() {
        // Clears the io scheduler override so the next test gets RxJava's default io scheduler
        // again.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void chosenAppsNotificationsAreTakenListedAndCleared() throws Exception {
        // The io work runs at once: a list screen's first load then comes before the rest of its onCreate.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Cleaner switched on with one chosen app, com.example.shop; the mail app is not chosen
        // and should pass.
        PreferenceHelper.getInstance().putBoolean("notification_clean_switch_on", true);
        new NotificationCleanAppDaoHelper().insert(new NotificationCleanApp("com.example.shop", "Shop"));
        ServiceController<NotificationMonitorService> controller = Robolectric.buildService(NotificationMonitorService.class).create();
        NotificationMonitorService service = controller.get();
        StatusBarNotification shop = post(service, "com.example.shop", "Sale", "50% off today", null);
        StatusBarNotification mail = post(service, "com.example.mail", "Mail", "A new mail", null);

        NotificationDaoHelper notes = new NotificationDaoHelper();
        // Once the store holds one note, only the mail notification may stay active: the shop one
        // was cancelled and stored with its title.
        runUntil(() -> notes.queryCount() == 1);
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(mail.getKey(), service.getActiveNotifications()[0].getKey());
        assertEquals("Sale", notes.queryAllNote().get(0).getTitle());

        // The list screen must show the stored text. onCleanClick with a null view must then bring
        // the store to 0.
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        runUntil(() -> find(list.getWindow().getDecorView(), "50% off today") != null);
        list.onCleanClick(null);
        runUntil(() -> notes.queryCount() == 0);
        controller.destroy(); // its event subscriptions would outlive the test
    }

    /** A chosen app's notification with a styled title and text is taken into the list like a plain one. */
    @Test
    public void chosenAppsStyledNotificationIsTakenAndListed() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        PreferenceHelper.getInstance().putBoolean("notification_clean_switch_on", true);
        new NotificationCleanAppDaoHelper().insert(new NotificationCleanApp("com.example.shop", "Shop"));
        ServiceController<NotificationMonitorService> controller = Robolectric.buildService(NotificationMonitorService.class).create();
        NotificationMonitorService service = controller.get();
        // Bold over the whole title and italic over the text's first three characters; the stored
        // title and text must come out as the plain strings.
        SpannableString title = new SpannableString("Sale");
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        SpannableString text = new SpannableString("50% off today");
        text.setSpan(new StyleSpan(Typeface.ITALIC), 0, 3, 0);
        post(service, "com.example.shop", title, text, null);

        NotificationDaoHelper notes = new NotificationDaoHelper();
        runUntil(() -> notes.queryCount() == 1);
        // No active notification left shows the styled one was taken just like a plain one.
        assertEquals(0, service.getActiveNotifications().length);
        assertEquals("Sale", notes.queryAllNote().get(0).getTitle());
        assertEquals("50% off today", notes.queryAllNote().get(0).getText());
        controller.destroy();
    }

    @Test
    public void protectedAppsNotificationsAreHiddenAndOpenTheirApp() throws Exception {
        // The io work runs at once: a list screen's first load then comes before the rest of its onCreate.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Protection switched on with the bank app as the protected one.
        PreferenceHelper.getInstance().putBoolean("information_protection_switch_on", true);
        new InformationProtectionAppDaoHelper().insert(new InformationProtectionApp("com.example.bank", "Bank"));
        // The bank app is installed, with its launcher activity.
        ComponentName main = new ComponentName("com.example.bank", "com.example.bank.MainActivity");
        // Registers the bank's launcher activity, since the posted notification carries no content
        // intent and the tap must still open the app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        ServiceController<NotificationMonitorService> controller = Robolectric.buildService(NotificationMonitorService.class).create();
        NotificationMonitorService service = controller.get();
        post(service, "com.example.bank", "Transfer", "You received 20 EUR", null);

        InformationProtectionNotificationDaoHelper notes = new InformationProtectionNotificationDaoHelper();
        runUntil(() -> notes.queryCount() == 1);
        assertEquals(0, service.getActiveNotifications().length);

        Activity list = Robolectric.buildActivity(InformationProtectionNotificationListActivity.class).setup().get();
        runUntil(() -> find(list.getWindow().getDecorView(), "You received 20 EUR") != null);
        // The tap reaches the nearest clickable ancestor of the text. It must start an activity in
        // the bank package and then remove the entry, bringing the count to 0.
        tap(find(list.getWindow().getDecorView(), "You received 20 EUR"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.bank", started.getComponent().getPackageName());
        runUntil(() -> notes.queryCount() == 0);
        controller.destroy();
    }

    /** A marker command that ends the protection list as its clean starts stops the clean's animation with it. */
    @Test
    public void markerCommandDuringTheCleanStopsItsAnimation() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // One protected entry stored directly, with no service involved.
        new InformationProtectionNotificationDaoHelper().insertLocalApp(new InformationProtectionNotification(
                "com.example.bank", "Bank", "Transfer", "You received 20 EUR", System.currentTimeMillis(), null));
        InformationProtectionNotificationListActivity list =
                Robolectric.buildActivity(InformationProtectionNotificationListActivity.class).setup().get();
        runUntil(() -> find(list.getWindow().getDecorView(), "You received 20 EUR") != null);
        // The clean starts and a MarkerCommand goes out on the event bus at once. The percent text
        // read right after must stay unchanged across 4 s of looper time.
        list.onCleanClick(null);
        EventBus.getInstance().post(new MarkerCommand());
        TextView percent = list.findViewById(R.id.tv_percent);
        String shown = percent.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(shown, percent.getText().toString());
    }

    /** The app's own notifications of the taken and the hidden ones (modes 27, 28) open their screens through home. */
    @Test
    public void ownNotificationsOpenTheCleanerAndTheProtectionList() {
        // Marks a first use and lists the monitor service among the enabled notification listeners
        // in secure settings before home is built.
        PreferenceHelper.getInstance().putBoolean("notification_clean_others_app_default_select_all", true); // a first use
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each mode reaches the running home screen as a new intent marked as coming from a
        // notification. Of the activities started within 1 s, the last must be the expected
        // screen.
        int[] modes = {27, 28};
        Class<?>[] opened = {NotificationCleanActivity.class, InformationProtectionNotificationListActivity.class};
        for (int i = 0; i < modes.length; i++) {
            home.newIntent(new Intent(app, MainActivity.class).putExtra("intent_param_mode", modes[i])
                    .putExtra("intent_param_from", 3).putExtra("extra_from_notification", true));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent last = null;
            // Drains the started-activity queue and keeps only the last intent.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                last = next;
            }
            assertEquals(opened[i].getName(), last.getComponent().getClassName());
        }
    }

    /**
     * Builds a notification on channel default with the given title, text and content intent. It
     * is wrapped with uid 10123 and an id equal to the title's length, 4 for Sale. The
     * notification is then added to the shadow's active list, and onNotificationPosted is called
     * as the system would.
     */
    private StatusBarNotification post(NotificationMonitorService service, String pkg, CharSequence title, CharSequence text,
                                       PendingIntent contentIntent) {
        Notification n = new Notification.Builder(app, "default").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentIntent(contentIntent).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, title.length(), null, 10123, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    private static void tap(View view) {
        // Walks up to the first clickable ancestor, stopping at the root once the parent is no
        // longer a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets the main looper's clock run while the app's io work goes on, until done or 30 s. */
    private static void runUntil(BooleanSupplier condition) {
        // Each round checks the condition, sleeps 50 ms of real time for the background threads,
        // then moves the looper 300 ms; it fails after 30 s of wall time.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        throw new AssertionError("condition not reached");
    }
}

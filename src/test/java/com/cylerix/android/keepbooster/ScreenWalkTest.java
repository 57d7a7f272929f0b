/*
 * Walks the app by real-looking taps, from the splash's start button through the splash to the
 * home screen, then over every home tile and the entries on the pager's second and third pages.
 * The single test prepares the process as StartTest does, reuses StartTest.followSplash to get the
 * intent for home, and builds MainActivity from it. Every tap goes through touch, which scrolls
 * the control into view, checks that it is shown, sized and inside the window, and dispatches a
 * down and up pair to the root view at its centre. assertOpens wraps touch and requires a started
 * activity or a new showing dialog, dismissing the dialog so the next tap reaches home.
 */
package com.cylerix.android.keepbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The way in by touch on a phone of 360 x 740 dp: from the splash's start button to the home screen, its tiles,
 * its tabs and their entries. Each control is touched at its centre, as a finger does, so a control of 0 px, one off
 * the screen or one that another view covers fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // Gives Robolectric an emulated external storage directory before onCreate runs, since it
        // lists none by default.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Names the process after the package, so the onCreate below runs the main-process setup.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper three seconds so the splash's timed work has run before the
        // start button is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(splash.findViewById(R.id.btn_start));
        // followSplash idles up to 20 s of looper time, cancelling any showing dialog, and returns
        // the first activity the splash starts.
        Intent home = StartTest.followSplash(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Home is built from the intent the splash sent, so any extras it carries reach home.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Dismisses a dialog that home showed on opening, so the walk starts from the home screen
        // alone.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        int[] tiles = {R.id.onekey_clean_btn, R.id.ram_accelerate, R.id.rl_security, R.id.tv_cpucooling, R.id.tv_battery,
                R.id.layout_image_clean, R.id.layout_notification_manage, R.id.layout_app_cleaning_by_app,
                R.id.ll_battery_doctor, R.id.v_home_vip_function_more, R.id.iv_no_ad, R.id.iv_permission_controll};
        // Each tile must open an activity or a new dialog; touch first scrolls a tile that lies
        // below the fold into view.
        for (int tile : tiles) {
            assertOpens(main, main.findViewById(tile));
        }

        ViewPager pager = main.findViewById(R.id.view_pager);
        // Taps the tab that shows the main_text_2 string; the pager must then show page 1, counted
        // from zero.
        touch(text(main.findViewById(R.id.tab_layout), app.getString(R.string.main_text_2)));
        assertEquals(1, pager.getCurrentItem());
        for (int entry : new int[] {R.id.ll_weather, R.id.layout_auto_clean, R.id.layout_large_file, R.id.layout_app_manage,
                R.id.layout_photo_improve, R.id.ll_information_protection, R.id.tv_app_special}) {
            // Entries are looked up only in the page on screen, so an entry that exists only on
            // another page is null and fails in touch.
            assertOpens(main, page(pager).findViewById(entry));
        }

        touch(text(main.findViewById(R.id.tab_layout), app.getString(R.string.main_text_3)));
        assertEquals(2, pager.getCurrentItem());
        for (int entry : new int[] {R.id.ll_subscribe, R.id.ll_remove_ad, R.id.layout_auto_junk_file,
                R.id.layout_safe_detection, R.id.layout_setting}) {
            assertOpens(main, page(pager).findViewById(entry));
        }
    }

    /** The page that the pager shows. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A ViewPager lays its pages side by side and scrolls to the current one, so the shown
            // page is the child whose left edge equals scrollX; with pages 720 px wide (360 dp at
            // xhdpi), page 1 has left 720 when scrollX is 720.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // No child aligned with the scroll means the pager has no pages or rests between two.
        throw new AssertionError("the pager shows no page");
    }

    /** The control, touched, opens a screen of the app or a dialog (which the user closes). */
    private static void assertOpens(Activity activity, View control) throws Exception {
        // Remembers the latest dialog, so one that was already there is not counted as opened by
        // this tap.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        touch(control);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Drains every activity started since the last check and keeps the newest, leaving the
        // queue empty for the next control.
        for (Intent later = next; later != null; later = shadowOf(activity).getNextStartedActivity()) {
            next = later;
        }
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is new since the tap began and still showing.
        boolean dialogShown = dialog != null && dialog != before && dialog.isShowing();
        if (dialogShown) {
            dialog.dismiss();
            // Idles after the dismissal so its callbacks run before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(name(control) + " opens nothing", next != null || dialogShown);
    }

    /** The shown text view under view that reads text. */
    private static View text(View view, String text) {
        // StartDriver.find searches the tree under view for one that shows text; a null result
        // fails here with the text in the message.
        View found = StartDriver.find(view, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /**
     * A finger's tap at the control's centre, after the user scrolled it into view; the control must be on the screen
     * with a size, and the tap is dispatched to the window, so the view on top at that point takes it.
     */
    private static void touch(View control) throws InterruptedException {
        assertNotNull(control);
        assertTrue(name(control) + " is not shown", control.isShown());
        // Asks the scrolling parents to bring the whole control on screen immediately, then idles
        // so the new scroll positions are laid out before its location is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The size check comes after scrolling, because a view of width or height 0 can still
        // report isShown.
        assertTrue(name(control) + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        // The tap point is the centre in window coordinates: a 200 x 100 px control at (40, 1200)
        // is tapped at (140, 1250), which passes only if the window is taller than 1250 px.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        assertTrue(name(control) + " is off the screen at " + x + "," + y,
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        // The app drops taps less than 500 ms (of the wall clock) after the last one.
        Thread.sleep(600);
        // MotionEvent times are on the uptime clock; the up follows 50 ms after the down, so it
        // reads as a tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching to the root view hit-tests the point, so whichever view lies on top there
        // receives the tap, not necessarily control.
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // obtain takes events from a shared pool, so they are handed back once dispatched.
        down.recycle();
        up.recycle();
        // A second of looper time lets the click handlers, and any activity or dialog they start,
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String name(View view) {
        // Builds a label for failure messages: the resource entry name when the view has an id,
        // else its class name, with the text added for a TextView.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        return view instanceof TextView ? id + " \"" + ((TextView) view).getText() + "\"" : id;
    }
}

package com.pelrivik.android.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Click debouncing, plus the links and drawables that click handlers open or show.
 */
public class ClickUtils {
    /**
     * Two accepted clicks must be at least this far apart.
     */
    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime;
    /**
     * Kept apart from lastClickTime so the two checks do not block each other.
     */
    private static long lastDoubleClickTime;

    /**
     * True when the previous accepted call was less than 500 ms ago; such a call does not move the
     * mark, so a burst of taps passes once.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        // A negative delta means the wall clock moved back. That call is accepted and resets the
        // mark, so taps are not blocked until the clock catches up.
        if (delta >= 0 && delta < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Same rule as isFastClick, with a mark of its own.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long delta = now - lastDoubleClickTime;
        if (delta >= 0 && delta < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    /**
     * A drawable with its bounds set to its own size, ready for setCompoundDrawables. Null when
     * the resource cannot be loaded.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        if (context == null) {
            return null;
        }
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws with these bounds; without them the drawable would have
            // zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Like getDrawable, on a mutated copy, so a tint set on it does not reach other users of the
     * resource.
     */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int resId) {
        Drawable drawable = getDrawable(context, resId);
        // mutate gives this drawable its own state, split from the state shared by other users of
        // the resource. The bounds set above are kept.
        return drawable == null ? null : drawable.mutate();
    }

    /**
     * Opens the url in whatever app handles it. Returns false when none does.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return startView(context, Uri.parse(url));
    }

    public static boolean openDownloadUrl(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * Opens the store page of the package, in the store app if there is one, else in a browser.
     */
    public static boolean openMarket(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (startView(context, Uri.parse("market://details?id=" + packageName))) {
            return true;
        }
        return openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static boolean openGooglePlay(Context context, String packageName) {
        return openMarket(context, packageName);
    }

    /**
     * Opens the app's store page, where it can be updated.
     */
    public static boolean openApp(Context context, String packageName) {
        return openMarket(context, packageName);
    }

    /**
     * Opens appUri (such as a fb:// link) in its app, or webUrl in a browser when no app takes it.
     */
    public static boolean openLink(Context context, String appUri, String webUrl) {
        if (context == null) {
            return false;
        }
        // An empty appUri goes straight to webUrl.
        if (!TextUtils.isEmpty(appUri) && startView(context, Uri.parse(appUri))) {
            return true;
        }
        return openUrl(context, webUrl);
    }

    public static boolean openFacebook(Context context, String appUri, String webUrl) {
        return openLink(context, appUri, webUrl);
    }

    private static boolean startView(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an activity needs NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // No handler, or a handler the app may not start, gives false.
            return false;
        }
    }
}

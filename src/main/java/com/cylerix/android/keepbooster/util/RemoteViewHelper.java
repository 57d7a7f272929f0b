package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.pelrivik.android.base.BaseApp;

/**
 * Adapts the custom notification layouts to a dark notification shade: their text takes the
 * system notification text colour, icons are tinted with it, and card backgrounds are cleared.
 * The layouts are left as they are while the shade is light.
 */
public class RemoteViewHelper {

    private static volatile RemoteViewHelper instance;

    private final int textColor;

    private RemoteViewHelper(Context context) {
        // White is the fallback when the style gives no colour.
        int color = Color.WHITE;
        // The colour is read once for the singleton's lifetime. It keeps the colour of the
        // configuration it was created in, even if the theme changes later.
        TypedArray array = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        try {
            color = array.getColor(0, Color.WHITE);
        } finally {
            // The array is recycled in finally, so it is returned even when reading fails.
            array.recycle();
        }
        textColor = color;
    }

    public static RemoteViewHelper getInstance(Context context) {
        // Double-checked on a volatile field, so only one instance is ever built.
        if (instance == null) {
            synchronized (RemoteViewHelper.class) {
                if (instance == null) {
                    // The application context is used, so the singleton holds no activity.
                    instance = new RemoteViewHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static RemoteViewHelper get(Context context) {
        return getInstance(context);
    }

    /**
     * True while the system uses the night theme, and with it a dark notification shade.
     */
    public static boolean isEnabled() {
        Context context = BaseApp.getInstance().getContext();
        // The mask drops the other uiMode bits. An undefined night mode counts as light.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * This method and the four after it all return isEnabled() unchanged.
     */
    public static boolean isSupported() {
        return isEnabled();
    }

    public static boolean needAdapt() {
        return isEnabled();
    }

    public static boolean needsStyling() {
        return isEnabled();
    }

    public static boolean isCustomStyle() {
        return isEnabled();
    }

    public static boolean isAdaptNeeded() {
        return isEnabled();
    }

    /**
     * The text view takes the system notification text colour.
     */
    public void applyTextStyle(RemoteViews remoteViews, int viewId) {
        remoteViews.setTextColor(viewId, textColor);
    }

    /**
     * Every method from here to adaptBigContentView only sets the text colour, the same as
     * applyTextStyle.
     */
    public void applyStyle(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void applyHighlightStyle(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void applyLayout(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void styleText(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void tintText(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void adjust(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void adjustForSystem(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void adaptContentView(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    public void adaptBigContentView(RemoteViews remoteViews, int viewId) {
        applyTextStyle(remoteViews, viewId);
    }

    /**
     * The image view is tinted with the notification text colour.
     */
    public void tintIcon(RemoteViews remoteViews, int viewId) {
        // The id must point to an ImageView, because RemoteViews calls setColorFilter(int) by name
        // when the layout is applied.
        remoteViews.setInt(viewId, "setColorFilter", textColor);
    }

    /**
     * The view's own light background is cleared so the shade shows through.
     */
    public void applyBackgroundStyle(RemoteViews remoteViews, int viewId) {
        // Works on any view; a transparent background lets the shade's own colour show.
        remoteViews.setInt(viewId, "setBackgroundColor", Color.TRANSPARENT);
    }

    /**
     * Clears the background, the same as applyBackgroundStyle.
     */
    public void styleTitle(RemoteViews remoteViews, int viewId) {
        applyBackgroundStyle(remoteViews, viewId);
    }
}

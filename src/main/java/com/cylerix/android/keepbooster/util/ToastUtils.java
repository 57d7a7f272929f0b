/*
 * Shows short and long toasts, mostly from the application context. Below API 30, text toasts use
 * ToastCompat with a custom layout, and the static toast field keeps the latest one so the next
 * call cancels it first. From API 30 a plain system Toast with only the text is used.
 * showToastThrottled uses toastCount and lastToastTime to drop repeats within 3.5 seconds, and
 * resetToastCount lifts that limit.
 */
package com.cylerix.android.keepbooster.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.BaseApp;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
    /**
     * toast
     */
    private static ToastCompat toast;


    /**
     * 0 lets the next throttled call show at once; after a shown toast it is 1.
     */
    private static int toastCount = 0;
    /**
     * Wall-clock time in milliseconds of the last toast shown by showToastThrottled.
     */
    private static long lastToastTime = 0;


    /**
     * 显示 toast
     */
    private static void showToast(CharSequence text, int duration) {
        // Cancelling the previous custom toast stops rapid calls from queueing one after another.
        if (toast != null) {
            toast.cancel();
        }
        try {
            ToastCompat toast =
                    ToastCompat.makeText(BaseApp.getInstance().getContext(), text, duration);
            // The listener passed to setBadTokenListener is ToastBadTokenListener.
            toast.setBadTokenListener(ToastBadTokenListener.INSTANCE);
            ToastUtils.toast = toast;
            LayoutInflater inflate = (LayoutInflater)
                    BaseApp.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflated layout replaces the default view, so its TextView, not makeText,
            // displays the text.
            @SuppressLint("InflateParams") View v = inflate.inflate(R.layout.toast_text, null);
            TextView tv = v.findViewById(R.id.tv_toast);
            tv.setText(text);
            toast.setView(v);
            toast.show();
        } catch (Exception e) {
            // Failures are only printed, so callers never see an exception.
            e.printStackTrace();
        }
    }

    public static void resetToastCount() {
        toastCount = 0;
    }

    public static void showLongToast(int resId) {
        // From API 30 the plain system Toast is used instead of the custom view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(BaseApp.getInstance().getContext(), BaseApp.getInstance().getContext().getResources().getString(resId), Toast.LENGTH_LONG).show();
            return;
        }
        showToast(BaseApp.getInstance().getContext().getResources().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showToastThrottled(int resId) {
        // The first call shows the toast and records the time. Later calls are dropped until more
        // than 3500 ms have passed; then the counter resets and the method calls itself once,
        // taking the first branch. Example: shown at t=0, a call at 2000 is dropped, and a call at
        // 4000 shows and sets lastToastTime to 4000.
        if (toastCount == 0){
            showShortToast(resId);
            lastToastTime = System.currentTimeMillis();
            toastCount++;
        }else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastToastTime > 3500) {
                toastCount = 0;
                showToastThrottled(resId);
            }
        }
    }

    /**
     * 显示toast
     */
    public static void showShortToast(int resId) {
        // A missing resource id is printed and nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Toast.makeText(BaseApp.getInstance().getContext(), BaseApp.getInstance().getContext().getResources().getString(resId), Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            showToast(BaseApp.getInstance().getContext().getResources().getString(resId), Toast.LENGTH_SHORT);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void showToastText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Toast.makeText(BaseApp.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            showToast(text, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showWarningToast(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showShortToast(R.string.toast_toast_2);
            return;
        }
        // Below API 30 the layout adds an icon and centres the toast, using the given context
        // rather than the application.
        ToastCompat toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.toast_with_icon, null);
        TextView tv = v.findViewById(R.id.tv_toast_msg);
        ImageView iv = v.findViewById(R.id.iv_toast_icon);
        tv.setText(R.string.toast_toast_2);
        iv.setImageResource(R.drawable.ic_choose);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(v);
        toast.show();
    }

    public static void showErrorToast(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showShortToast(R.string.toast_toast);
            return;
        }
        // Built like the warning toast, with a different string and icon.
        ToastCompat toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.toast_with_icon, null);
        TextView tv = v.findViewById(R.id.tv_toast_msg);
        ImageView iv = v.findViewById(R.id.iv_toast_icon);
        tv.setText(R.string.toast_toast);
        iv.setImageResource(R.drawable.ic_toast_success);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(v);
        toast.show();
    }
}

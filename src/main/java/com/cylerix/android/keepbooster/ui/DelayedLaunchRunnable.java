/*
 * Runnable that makes the splash screen's app-name and description texts fully opaque, then asks
 * the SplashActivity held in activity to choose the next screen. The mode field picks which pair
 * of screen codes is passed: mode 0 passes 3 or 0, mode 1 passes 5 or 2, chosen by altScreen, and
 * screenFlag is passed through unchanged.
 */
package com.cylerix.android.keepbooster.ui;

import android.widget.TextView;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class DelayedLaunchRunnable implements Runnable {
    public final int mode;
    public final boolean altScreen;
    /**
     * Must be a SplashActivity, because run() casts it and a ClassCastException follows for any
     * other type.
     */
    public final Object activity;
    public final boolean screenFlag;

    public DelayedLaunchRunnable(int mode, Object activity, boolean altScreen, boolean screenFlag) {
        this.mode = mode;
        this.activity = activity;
        this.altScreen = altScreen;
        this.screenFlag = screenFlag;
    }

    @Override
    public final void run() {
        // Any mode other than 0 or 1 reaches throw null, which raises a NullPointerException.
        if (this.mode != 0) {
            if (this.mode == 1) {
                TextView textView = (SemiBoldTextView) ((SplashActivity) this.activity).findViewById(R.id.tv_app_name);
                if (textView != null) {
                    textView.setAlpha(1.0f);
                }
                textView = (TextView) ((SplashActivity) this.activity).findViewById(R.id.tv_splash_desc);
                if (textView != null) {
                    textView.setAlpha(1.0f);
                }
                ((SplashActivity) this.activity).decideNextScreen(this.altScreen ? 5 : 2, this.screenFlag);
                return;
            } else {
                throw null;
            }
        }
        // Mode 0 path. For example, altScreen true and screenFlag false leads to
        // decideNextScreen(3, false).
        TextView textView2 = (SemiBoldTextView) ((SplashActivity) this.activity).findViewById(R.id.tv_app_name);
        if (textView2 != null) {
            textView2.setAlpha(1.0f);
        }
        textView2 = (TextView) ((SplashActivity) this.activity).findViewById(R.id.tv_splash_desc);
        if (textView2 != null) {
            textView2.setAlpha(1.0f);
        }
        ((SplashActivity) this.activity).decideNextScreen(this.altScreen ? 3 : 0, this.screenFlag);
    }
}

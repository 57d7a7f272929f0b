/*
 * Wraps a WebView with two optional steps after construction. initSettings configures the page
 * settings, and setWebViewOnLoadListener installs a WebChromeClient that forwards title and
 * progress events to one listener. Neither constructor does either step, so the owner makes both
 * calls.
 */
package com.pelrivik.android.base.coustom.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The in-app browser's WebView: initSettings prepares it for ordinary web pages, and the
 * OnLoadListener hears the page title and the loading progress.
 */
public class BrowserWebView extends WebView {

    public interface OnLoadListener {
        void onReceivedTitle(String title);

        void onProgressChanged(int progress);
    }

    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * JavaScript and DOM storage on, pages fitted to the width, zoom without the on-screen
     * controls.
     */
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width, then zooms out so
        // the page fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void setWebViewOnLoadListener(final OnLoadListener listener) {
        // Null removes the chrome client; any other value replaces a client set earlier, so only
        // the latest listener hears events.
        setWebChromeClient(listener == null ? null : new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The super calls keep WebChromeClient's default handling before the listener is
                // told; progress runs from 0 to 100.
                super.onReceivedTitle(view, title);
                listener.onReceivedTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                listener.onProgressChanged(newProgress);
            }
        });
    }
}

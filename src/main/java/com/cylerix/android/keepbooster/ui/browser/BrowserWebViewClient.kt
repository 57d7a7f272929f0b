/*
 * Handles page loads in the browser screen. When a finished URL contains a noData article path, it
 * calls setHideMore(true) on the activity. After every finished page, it runs a script that calls
 * window.android.showSource with the page body's HTML.
 */
package com.cylerix.android.keepbooster.ui.browser

import android.content.Context
import android.webkit.WebView
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView
import com.pelrivik.android.base.coustom.widget.web.UrlLoadingWebViewClient

class BrowserWebViewClient : UrlLoadingWebViewClient {
    private var activity: BrowserWebActivity? = null

    constructor(activity: BrowserWebActivity, context: Context?) : super() {
        this.activity = activity
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (url != null) {
            // contains is case-sensitive, so both the "Article" and "article" spellings are
            // checked.
            if (url.contains("/Article/noData/") || url.contains("/article/noData/")) {
                activity!!.setHideMore(true)
            }
        }
        
        // This also runs for noData pages. If the view is not found, the safe call skips it.
        activity!!.findViewById<BrowserWebView>(R.id.browser_webview)?.loadUrl("javascript:window.android.showSource(document.body.innerHTML);")
    }
}

/*
 * Passes WebView load callbacks on to BrowserWebActivity. Page titles update the activity's title
 * only when isChangeTitle allows it. Load progress drives the loading bar, which is shown while
 * progress is below 100 and hidden, together with the progress view, once loading completes.
 */
package com.cylerix.android.keepbooster.ui.browser

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.cylerix.android.keepbooster.R
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView

/**
 * WebView的监听实现类
 */
class WebLoadListener internal constructor(private val activity: BrowserWebActivity?) :
    BrowserWebView.OnLoadListener {


    //收到网页标题
    override fun onReceivedTitle(title: String) {
        if (activity!!.isChangeTitle()) { //修改标题栏
            // Empty titles are skipped, so the current title stays in place.
            if (!AdDataUtil.isEmpty(title)) {
                activity!!.setPageTitle(title)
                activity!!.setTitle(title)
            }
        }
    }

    //加载进度
    override fun onProgressChanged(progress: Int) {
        // For example, progress 40 sets the bar to 40 and shows it, while progress 100 hides both
        // views.
        if (progress < 100) {
            activity!!.findViewById<ProgressBar>(R.id.browser_loadingBar)?.progress=progress
            activity!!.findViewById<ProgressBar>(R.id.browser_loadingBar)?.visibility=View.VISIBLE
        } else {
            activity!!.findViewById<ProgressBar>(R.id.browser_loadingBar)?.visibility=View.GONE
            activity!!.findViewById<RelativeLayout>(R.id.progress_view)?.visibility=View.GONE
        }
    }
}

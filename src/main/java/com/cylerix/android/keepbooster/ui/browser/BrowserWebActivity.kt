/*
 * Shows a web page inside the app. The Launcher start helper puts the title, URL and flags into
 * intent extras. readArguments reads them back, or reads saved state, normalizes the URL, attaches
 * the web view's client and load listener, and then calls loadUrlAndPostData, which either loads
 * the URL or POSTs form-encoded parameters. onSaveInstanceState writes the same fields under the
 * same keys, so a recreated activity reads identical values. Back handling, pause, resume and
 * teardown each look up the web view by its id instead of holding a reference.
 */
package com.cylerix.android.keepbooster.ui.browser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView
import app.device.info.LogUtils
import java.net.URLEncoder
import java.nio.charset.Charset

class BrowserWebActivity : BaseActivity() {
    private var url: String? = null
    private var title: String? = null
    private var defaultTitle: String? = null
    /**
     * When non-null, the page is fetched with a POST body built from these pairs instead of a
     * plain load.
     */
    private var parameters: HashMap<String, String>? = null
    private var hideMore = false
    /**
     * Defaults to true here and when the intent extra is missing. When it is false and no title
     * was given, the raw address is shown as the title.
     */
    private var changeTitle = true
    /**
     * When true, loadUrlAndPostData leaves the title untouched.
     */
    private var showReport = false
    private var fromCollect = false

    /**
     * 加载完后修改标题
     */
    fun isChangeTitle(): Boolean {
        // Read by loadUrlAndPostData to decide whether to fall back to the address as the title.
        return changeTitle
    }

    fun setHideMore(hideMore: Boolean) {
        this.hideMore = hideMore
    }

    /**
     * Only changes the field, so the visible title changes on the next loadUrlAndPostData call.
     */
    fun setPageTitle(pageTitle: String?) {
        this.title = pageTitle
    }

    override fun getLayoutId(): Int {
        // 布局资源 id
        return R.layout.activity_browser_web
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun onBackPressed() {

        val browserWebView = findViewById<BrowserWebView>(R.id.browser_webview)
        if (browserWebView!=null){
            if (browserWebView.getUrl() == null) {
                finish()
                return
            }else{
                if (browserWebView.canGoBack()) {
                    if (browserWebView.getUrl() != url) {
                        url = browserWebView.getUrl()
                        browserWebView.goBack()
                        return
                    }
                    finish()
                    return
                }
                finish()
                return
            }
        }else{
            finish()
            return
        }
    }

    private fun setPortraitMode(portrait: Boolean) {
        // Shows the title bar only in portrait, so the page fills the screen in landscape.
        titleBarLayout?.visibility = if (portrait) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig!!)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitMode(true)
        } else {
            setPortraitMode(false)
        }
    }

    companion object Launcher {
        /**
         * 启动WebActivity页面的快捷方法
         *
         * @param context
         * Context
         * @param title
         * 标题
         * @param url
         * 网址
         * @param hideMore
         * 是否隐藏更多
         * @param changeTitle
         * 加载完后修改标题
         */
        @JvmOverloads
        fun start(context: Context, title: String?, url: String?, hideMore: Boolean = false, changeTitle: Boolean = true) {
            // Exceptions from building or starting the intent are swallowed, so a failed launch
            // does nothing visible.
            try {
                val mIntent = Intent(context, BrowserWebActivity::class.java)
                // Lets start work with a context that is not an activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // These keys must match the ones read in readArguments and written in
                // onSaveInstanceState.
                mIntent.putExtra("extrs_title", title)
                mIntent.putExtra("extrs_url", url)
                mIntent.putExtra("extrs_ishide_more", hideMore)
                mIntent.putExtra("extrs_is_changetitle", changeTitle)
                context.startActivity(mIntent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // If base setup throws, the URL is handed as a VIEW intent to the activity class named
        // below, and this activity finishes whether or not that works.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // url is normally still unset at this point, so it is taken from the intent extra.
                if (AdDataUtil.isEmpty(url)) {
                    url = getIntent()?.getStringExtra("extrs_url")
                }
                if (!AdDataUtil.isEmpty(url)) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            finish()
        }

    }

    override fun onDestroy() {
        try {
            // Teardown order is stop loading, drop child views, detach from the fl_container
            // parent, then destroy. Destroy runs only when that container is found. Errors are
            // logged so super.onDestroy still runs.
            val webView = findViewById<BrowserWebView>(R.id.browser_webview)
            if (webView==null){
            }else{
                webView.stopLoading()
                webView.removeAllViews()
                val frameLayout = findViewById<FrameLayout>(R.id.fl_container)
                if (frameLayout!=null){
                    frameLayout.removeView(findViewById<BrowserWebView>(R.id.browser_webview))
                    webView.destroy()
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logErrorTagged("MLog", "onDestroy_catch:" + e.message)
        }

        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        // Forwards the activity's pause to the web view, if it is present.
        findViewById<BrowserWebView>(R.id.browser_webview)?.onPause()
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        findViewById<BrowserWebView>(R.id.browser_webview)?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves url after readArguments added any scheme, so a restored activity uses the
        // normalized address.
        super.onSaveInstanceState(outState)
        outState.putString("extrs_title", title)
        outState.putString("extrs_url", url)
        outState.putSerializable("extrs_parameters", parameters)
        outState.putBoolean("extrs_ishide_more", hideMore)
        outState.putBoolean("extrs_is_changetitle", changeTitle)
        outState.putBoolean("extrs_isshow_report", showReport)
        outState.putBoolean("extrs_is_from_collect", fromCollect)
    }

    fun loadUrlAndPostData() {
        if (!showReport) { //不是新闻，点评显示链接的网址
            // An explicit title wins. Otherwise, only when changeTitle is false, the raw address
            // saved in defaultTitle is shown.
            if (!AdDataUtil.isEmpty(title)) {
                setTitle(title)
            } else if (!isChangeTitle()) {
                setTitle(defaultTitle)
            }
        }
        if (!AdDataUtil.isEmpty(url)) {
            // Removes tabs and line breaks anywhere in the address, then trims outer whitespace.
            url = url!!.replace("[\t\n\r]".toRegex(), "")
            url = url!!.trim()

            // 修复链接中有空格或者编码错误而打不开网页的
            if (parameters == null) {
                findViewById<BrowserWebView>(R.id.browser_webview)?.loadUrl(url!!)
            } else {
                try {
                    var parameter = ""
                    // Builds a form body with UTF-8 encoded values and a trailing "&". For
                    // example, {q="a b"} gives "q=a+b&". Keys are not encoded.
                    for (entry in parameters!!.entries) {
                        parameter += entry.key + "=" + URLEncoder.encode(
                            entry.value,
                            "UTF-8"
                        ) + "&"
                    }
                    if (AdDataUtil.isNotEmptyText(url)) {
                        findViewById<BrowserWebView>(R.id.browser_webview)?.postUrl(url!!,parameter!!.toByteArray(
                            Charset.forName("UTF-8")))
                    }
                } catch (e: Throwable) {
                    // Any failure, including encoding, is only logged, and no request is made.
                    LogUtils.logError("Browser loadUrlAndPostData:" + e.message)
                }

            }
        }

    }

    override fun readArguments(bundle: Bundle?) {

        // A null bundle means a fresh launch, so values come from intent extras. Otherwise they
        // come from the state written by onSaveInstanceState.
        if (bundle == null) {
            url = getIntent()?.getStringExtra("extrs_url")
            title = getIntent()?.getStringExtra("extrs_title")
            val p = getIntent()?.getSerializableExtra("extrs_parameters")
            if (p != null) {
                parameters = p as HashMap<String, String>
            }
            hideMore = getIntent()?.getBooleanExtra("extrs_ishide_more", false) ?: false
            changeTitle = getIntent()?.getBooleanExtra("extrs_is_changetitle", true) ?: true
            val isEnableScore = getIntent()?.getBooleanExtra("extrs_is_enable_score", false)
            showReport = getIntent()?.getBooleanExtra("extrs_isshow_report", false) ?: false
            fromCollect = getIntent()?.getBooleanExtra("extrs_is_from_collect", false) ?: false
            val isGame = getIntent()?.getBooleanExtra("extrs_is_game", false)
            val gameId = getIntent()?.getStringExtra("extrs_game_id")
        } else {
            url = bundle.getString("extrs_url")
            title = bundle.getString("extrs_title")
            val p = bundle.getSerializable("extrs_parameters")
            if (p != null) {
                parameters = p as HashMap<String, String>
            }
            hideMore = bundle.getBoolean("extrs_ishide_more")
            changeTitle = bundle.getBoolean("extrs_is_changetitle")
            val isEnableScore = bundle.getBoolean("extrs_is_enable_score", false)
            showReport = bundle.getBoolean("extrs_isshow_report", false)
            fromCollect = bundle.getBoolean("extrs_is_from_collect", false)
            val isGame = bundle.getBoolean("extrs_is_game", false)
            val gameId = bundle.getString("extrs_game_id")
        }
        // defaultTitle keeps the address as given, before the scheme is added below.
        defaultTitle = url
        if (!AdDataUtil.isEmpty(defaultTitle) && !url!!.toLowerCase().contains("http://")
            && !url!!.toLowerCase().contains("https://")
        ) {
            url = "http://$url"
        }

        // initTitleBar must run before titleBarView is used on the next line.
        initTitleBar()

        titleBarView.setSubPageTitle(title)

        findViewById<RelativeLayout>(R.id.progress_view)?.visibility=View.VISIBLE
        // 浏览器控件
        findViewById<BrowserWebView>(R.id.browser_webview)?.initSettings()
        // The client and load listener are attached before loadUrlAndPostData so that they are in
        // place for the first load.
        findViewById<BrowserWebView>(R.id.browser_webview)?.setWebViewClient(
            BrowserWebViewClient(
                this,
                applicationContext
            )
        )
        findViewById<BrowserWebView>(R.id.browser_webview)?.setWebViewOnLoadListener(WebLoadListener(this))
        loadUrlAndPostData()

    }

    fun closePage() {
        // Only finishes the activity. The web view is released in onDestroy.
        finish()
    }
}

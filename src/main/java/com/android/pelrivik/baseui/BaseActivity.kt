/*
 * Abstract base for the app's activities that prepares the window, title bar and language-wrapped
 * context, and shows the shared loading and permission dialogs. Two lifecycle flags are kept here:
 * isPaused is set in onPause and cleared in onResume, and stopped is set in onStop and cleared in
 * onStart. showInsertAdForeground reads isPaused to either run a callback at once or queue it, and
 * onResume runs the queue in insertion order. showLoading and dismissLoading share loadingDialog
 * and loadingPending, and onDestroy releases any loading dialog still held. onPermissionsDenied
 * builds a CommonDialog that leads to the app's settings page when a denial is permanent.
 */
package com.android.pelrivik.baseui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.dialog.CommonDialog
import com.android.skyunion.statistics.EventStatistics
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvitia.libs.statistics.IggAgent
import g.b.a.strings.StringHelper
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.Utils

/**
 * 所有Activity的基类,封装一些通用的方法和属性
 */
abstract class BaseActivity : BaseActivity2() {

    /****** Properties ******/
    private var loadingDialog: LoadingDialog? = null

    //当前页面是否已处于暂停状态
    private var isPaused: Boolean = false

    //是否有挂起函数
    protected var resumeFuncPending = false
        /**
         * Only this class sets it: it turns true when showInsertAdForeground queues a callback and
         * false once onResume has run the queue; onCreate also resets it.
         */
        private set

    //暂存的函数方法
    private var pendingResumeFuncs: ArrayList<() ->Unit>? = null

    //是否立即执行
    var isRunningImmediately = false
        /**
         * Turns true when showInsertAdForeground runs a callback at once, and false only when
         * onResume runs a queued batch, so it tells which path the latest callback took.
         */
        private set

    //权限申请弹窗
    protected var permissionDialog: CommonDialog? = null
        /**
         * Holds the dialog most recently built by onPermissionsDenied; subclasses can read it but
         * only this class replaces it.
         */
        private set

    /****** Loading Flag ******/
    private var loadingPending = false

    /**
     * Exposed as a plain Java field; it holds the runtime subclass's full class name, so each
     * subclass passes its own name as the fragment tag in showLoading.
     */
    @JvmField
    val tag:String = javaClass.name




    /****** Initialization ******/

    override fun attachBaseContext(newBase: Context?) {
        // Preferences are set up from the raw context first, then the language-wrapped context is
        // attached; an exception from either step is printed and swallowed.
        try {
            //初始化 SP
            val spHelper = PreferenceHelper.getInstance()
            spHelper.initPreferences(newBase)
            super.attachBaseContext(LanguageUtils.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        javaClass.name
        // Hooks that must run before any window or content exists.
        preInit()
        // Both hooks run before super.onCreate, so subclasses act before the base class builds the
        // page.
        checkOrientation()
        // On API 26 and above the window is forced into hardware acceleration.
        if (Build.VERSION.SDK_INT > 25) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // Keeps the screen on for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // Starts each created activity with the pending flag cleared, whatever ran during
        // super.onCreate.
        resumeFuncPending = false
    }

    /**
     * Intent parsing is routed through the parent's argument step into the parseIntent hook.
     */
    protected  override fun initArgs(bundle: Bundle?) {
        parseIntent()
    }

    /** Runs first in onCreate, before the window is set up. */
    protected open fun preInit() {
    }

    /** Runs before super.onCreate, where a window's fixed orientation can still be dropped. */
    protected open fun checkOrientation() {
    }

    /** Reads the launch intent into fields, before the views are built. */
    protected open fun parseIntent() {
    }

    //当前页面是否已停止(onStop 之后、下一次 onStart 之前)
    private var stopped = false

    /**
     * True from onStop until the next onStart, unlike isPaused, which covers the shorter
     * pause-to-resume span.
     */
    fun isStopped(): Boolean = stopped

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /** Member state, from the cached flag while it is fresh, else from the stored user. */
    fun isVipUser(): Boolean {
        // The cached flag is read only when a cached VIP state exists and the 5-second check
        // passes; otherwise the stored user's memberlevel decides, so a missing user or level 0
        // gives false, and setFlagAndRead stores that result before returning it.
        return if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            StringHelper.readFlag()
        } else {
            val model = UserManager.getUserModel()
            StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
        }
    }

    /** Hides the shared frame's title area (status bar strip and title bar). */
    fun hideTitleBarContainer() {
        // Does nothing if the frame has no title bar layout.
        titleBarLayout?.visibility = View.GONE
    }

    /** Lays the page out under a transparent status bar and into the display cutout. */
    fun initWindow() {
        // On API 28 and above the page may draw into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets the same when bars show or hide.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    /** Restores the page's window after another screen (an ad) changed it. */
    fun resetWindow() {
        // FLAG_FULLSCREEN is removed first, then the same layout flags as initWindow are applied
        // again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initWindow()
    }

    override fun initTitleBar() {
        super.initTitleBar()

        // Light mode on, so the status bar icons are drawn dark.
        BarUtils.setStatusBarLightMode(this, true)

        // Every page gets the app name as its default subtitle; a subclass can call setSubPageText
        // after super.initTitleBar to change it.
        setSubPageText(getString(R.string.app_name_booster))


        titleBarView?.setPageLeftBackDrawable(this.applicationContext, R.drawable.ic_return)
    }

    /**
     * An exception thrown while handling back is printed instead of crashing the page.
     */
    override fun onBackClick() {
        try {
            onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setTitleText(title: String) {
        titleBarView?.setPageTitle(title)
    }

    /**
     * Tints the status bar strip only; setTitleBarBackgroundRes colours the title bar.
     */
    fun setBackgroundColorRes( @ColorRes color:Int) {
       statusBarView?.setBackgroundColor(ContextCompat.getColor(this,color))
    }

    fun setSubTitleRes(@StringRes res: Int) {
        titleBarView?.setSubPageTitle(res)
    }
    fun setSubPageText(title: String) {
        titleBarView?.setSubPageTitle(title)
    }

    /**
     * 设置标题栏背景色
     *
     * @param color
     */
    fun setTitleBarBackgroundRes(@ColorRes color: Int) {
        titleBarView?.run {
            setBackgroundColorResource(color)
        }
    }

    /**
     * Drops the queue but leaves resumeFuncPending as it is; onResume then finds no list, runs
     * nothing and clears the flag.
     */
    fun clearPendingResumeFuncs() {
        pendingResumeFuncs?.clear()
        pendingResumeFuncs = null
    }

    /**
     * 页面未暂停时立即执行,否则挂起到onResume时执行
     * @param onResumeFunc
     */
    fun showInsertAdForeground(onResumeFunc: () -> Unit) {
        // isPaused starts false, so a call made before the first onPause, for example from
        // onCreate, also runs at once.
        if (!this.isPaused) {
            isRunningImmediately = true
            onResumeFunc()
        } else {
            resumeFuncPending = true
            if (pendingResumeFuncs == null) {
                pendingResumeFuncs = ArrayList()
            }
            pendingResumeFuncs?.let {
                // Matching uses contains, which compares the function objects with equals, so
                // passing an already queued function object again adds nothing.
                if (!it.isEmpty() && it.contains(onResumeFunc)) {
                    //already added the same function
                    return
                }
            }
            pendingResumeFuncs?.add(onResumeFunc)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the queue runs, so a callback that calls showInsertAdForeground again
        // runs at once instead of being added to the list being iterated.
        isPaused = false
        try {
            if (resumeFuncPending) {
                val resumeTag = StringBuilder().append("OnResumeFunc:")
                        .append(pendingResumeFuncs?.size)
                        .toString()

                isRunningImmediately = false
                // Runs in the order queued; if one throws, the rest are skipped, the catch prints
                // the error, and the flag and list stay set, so the next onResume runs the whole
                // list again.
                pendingResumeFuncs?.forEach {
                    it()
                }

                resumeFuncPending = false
                pendingResumeFuncs?.clear()
                pendingResumeFuncs = null
            }

            javaClass.simpleName

        } catch(e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // Pending statistics are flushed before the activity is torn down.
            EventStatistics.flush()
            // The dialog is released and the reference dropped before super.onDestroy.
            loadingDialog?.run {
               releaseDialog()
                this@BaseActivity.loadingDialog = null
            }
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //重新设置Agent IggId
    override fun onRestart() {
        super.onRestart()
        javaClass.name
        // On each restart the current user's snid, when it is not empty, is bound to IggAgent
        // again.
        val currentUser = UserManager.getCurrentUser()
        if (currentUser != null && !TextUtils.isEmpty(currentUser.snid)) {
            IggAgent.getInstance().bindUserId(currentUser.snid)
        }
    }


    /****** Loading Methods ******/
    open fun showLoading() {
        // The dialog is created lazily and the call is ignored while the activity is finishing or
        // the dialog is already visible.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }

        if (this.isFinishing) {
            return
        }

        if (loadingDialog?.isVisible == true) {
            return
        }
        val tag = tag
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (this.isFinishing) {
            return
        }
        if (loadingDialog?.isVisible == true) {
            return
        }
        // Set before showing, because showDialog is not assumed to make the fragment visible at
        // once; dismissLoading checks this flag so it can close a dialog that was requested but is
        // not yet visible.
        loadingPending = true
        loadingDialog?.showDialog(this.supportFragmentManager, tag)

    }

    //Loading 消失
    fun dismissLoading() {
        // && binds tighter than ||, so this reads as (dialog exists and is visible) or
        // loadingPending.
        if (loadingDialog != null && loadingDialog!!.isVisible || loadingPending) {
            try {
                loadingPending = false
                loadingDialog?.dismissDialog()
            } catch (th: Throwable) {
                //do nothing
            }
            // The reference is dropped even if dismissal threw, so the next showLoading creates a
            // new dialog.
            this.loadingDialog = null
        }
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
        // Repeated calls in quick succession and empty lists are ignored.
        if(ClickUtils.isFastClick()) return
        if(AdDataUtil.isEmptyCollection(deniedPermissions)) return
        var fullDeny = false
        // On API 23 and above, a denial counts as permanent when
        // shouldShowRequestPermissionRationale is false for any denied permission; below API 23
        // fullDeny stays false and no dialog is shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (deniedPermissions.size != 0) {
                for (permission in deniedPermissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        fullDeny = true
                        break
                    }
                }
            }
        }
        if (fullDeny) {
            // For request code 996 no new dialog is built, and the show step below then shows
            // whatever permissionDialog already holds, if anything.
            if (requestCode != 996 && deniedPermissions.size > 0) {
                val firstPermission = deniedPermissions[0]
                // Only the first denied permission picks the text: camera gets the camera message,
                // storage below API 30 the storage message, and anything else the generic one; for
                // example, [WRITE_EXTERNAL_STORAGE, CAMERA] on API 29 gives the storage message.
                if (deniedPermissions[0] == Manifest.permission.CAMERA) {
                    permissionDialog = CommonDialog()
                    permissionDialog!!.setContent(
                        getString(
                            R.string.please_open_camera_permission,
                            Utils.getAppName(this)
                        )
                    )
                    permissionDialog!!.setConfirmResId(R.string.dialog_request_fail_yes)
                    permissionDialog!!.setCancelResId(R.string.dialog_btn_cancel)
                    permissionDialog!!.setListener(object: CommonDialog.ActionListener {
                        override fun onConfirm(data: Int?) {
                            // Confirm opens this app's details page in system settings, and cancel
                            // only closes the dialog.
                            AppUtils.launchAppDetailsSettings()
                        }

                        override fun onCancel(data: Int?) {
                        }
                    })
                } else if (Build.VERSION.SDK_INT < 30
                    && (deniedPermissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE ||
                            deniedPermissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    permissionDialog = CommonDialog()
                    permissionDialog!!.setContent(
                        getString(
                            R.string.please_open_storage_permission,
                            Utils.getAppName(this)
                        )
                    )
                    permissionDialog!!.setConfirmResId(R.string.dialog_request_fail_yes)
                    permissionDialog!!.setCancelResId(R.string.dialog_btn_cancel)
                    permissionDialog!!.setListener(object : CommonDialog.ActionListener {
                        override fun onConfirm(data: Int?) {
                            AppUtils.launchAppDetailsSettings()
                        }

                        override fun onCancel(data: Int?) {
                        }
                    })
                } else {
                    permissionDialog = CommonDialog()
                    permissionDialog!!.setContentResId(R.string.dialog_permisson_faile_desc)
                    permissionDialog!!.setConfirmResId(R.string.dialog_request_fail_yes)
                    permissionDialog!!.setCancelResId(R.string.dialog_btn_cancel)
                    permissionDialog!!.setListener(object : CommonDialog.ActionListener {
                        override fun onConfirm(data: Int?) {
                            AppUtils.launchAppDetailsSettings()
                        }

                        override fun onCancel(data: Int?) {
                        }
                    })
                }
            }
            // The dialog is shown on this activity's fragment manager with an empty tag, and only
            // while the activity is not finishing.
            if (!this.isFinishing) {
            permissionDialog?.showDialog(this.supportFragmentManager, "")

            }
        }

    }

    /**
     * textId defaults to -1 when the caller passes none.
     */
    fun setRightIcon(@DrawableRes iconRes: Int, @IdRes textId: Int = -1) {
        titleBarView?.run {
            setPageRightIv(iconRes, textId)
        }
    }

    fun setRightText(@StringRes stringRes: Int, @IdRes textId: Int = -1) {
        titleBarView?.run {
            setPageRightTv(stringRes, textId)
        }
    }


    //将状态栏设为透明
    open fun applyTransparentStatusBar(context: Activity) {
        // The status bar is made transparent, and a tagged view the height of the status bar is
        // kept at the top of the content area; the lookup by tag below reuses that view on
        // repeated calls instead of adding another one.
        BarUtils.transparentStatusBar(context)
        val activityWindow: Window = context.getWindow()
        val contentView = activityWindow.findViewById<View>(android.R.id.content) as ViewGroup
        val fakeStatusBar = contentView.findViewWithTag<View>("TAG_STATUS_BAR")
        if (fakeStatusBar != null) {
            if (fakeStatusBar.visibility == View.GONE) {
                fakeStatusBar.visibility = View.VISIBLE
            }
            fakeStatusBar.setBackgroundColor(0x00000000)
        } else {
            val windowContext: Context = activityWindow.getContext()
            val barView = View(windowContext)
            val res = Resources.getSystem()
            // The height comes from the system's status_bar_height dimen, read from the system
            // resources.
            val statusBarHeightResourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = res.getDimensionPixelSize(statusBarHeightResourceId)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
            barView.setLayoutParams(layoutParams)
            barView.setBackgroundColor(0x00000000)
            barView.setTag("TAG_STATUS_BAR")
            contentView.addView(barView)
        }
        // Light mode off, the opposite of initTitleBar, so the status bar icons are drawn light.
        BarUtils.setStatusBarLightMode(context, false)
    }

}

/*
 * Abstract base for the app's fragments that adds a default title bar, defers callbacks while
 * paused, and shows a dialog leading to settings when a permission is permanently denied.
 * runWhenVisible and onResume share isPaused, resumeFuncPending and pendingResumeFuncs: callbacks
 * run at once unless the fragment is paused, and queued ones run in order on the next onResume.
 * isCreated is set in onActivityCreated and gates the first-visibility flag in setUserVisibleHint.
 * Denials are forwarded to a live host BaseActivity, and the fragment builds its own dialog only
 * when there is none.
 */
package com.android.pelrivik.baseui

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.android.pelrivik.baseui.dialog.CommonDialog
import com.blankj.utilcode.util.AppUtils
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseFragment2
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.Utils
import com.yanzhenjie.permission.AndPermission

abstract class BaseFragment : BaseFragment2() {

    /****** Properties ******/
    private var isCreated = false
    private var userVisible = false
    /**
     * Set once, on the first visible-to-user hint after creation, and never reset.
     */
    private var firstVisibleDone = false

    /**
     * Used only when the host is not a live BaseActivity; it is released in onDestroy once the
     * host is gone or finishing.
     */
    private var permissionDialog: CommonDialog? = null

    //当前页面是否已处于暂停状态
    private var isPaused: Boolean = false

    //是否有挂起函数
    private var resumeFuncPending = false

    //暂存的函数方法
    private var pendingResumeFuncs: ArrayList<() ->Unit>? = null

    override fun initTitleBar() {
        super.initTitleBar()
        titleBarView?.setSubPageTitle(getString(R.string.app_name_booster))
        context?.let {
            titleBarView?.setPageLeftBackDrawable(it, R.drawable.ic_return)
        }

    }

    /**
     * True from onActivityCreated onward; it is never reset.
     */
    protected fun isCreatedFlag(): Boolean {
        return isCreated
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.isCreated = true
    }

    /**
     * isPaused starts false, so calls made before the first onPause run at once; a function object
     * already queued is not added again.
     */
    protected fun runWhenVisible(onResumeFunc: (() -> Unit)) {
        if (!this.isPaused) {
            //run immediately
                onResumeFunc()
        } else {
            //add to pending list and wait for resume to run
            this.resumeFuncPending = true
            if (this.pendingResumeFuncs == null) {
                this.pendingResumeFuncs = ArrayList<() -> Unit>()
            }
            pendingResumeFuncs?.let {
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
        // Cleared before the queue runs, so runWhenVisible called from a queued callback runs at
        // once instead of changing the list being iterated.
        isPaused = false

        if (this.resumeFuncPending) {
            val logInfo = StringBuilder().append("OnResumeFunc:")
                    .append(this.pendingResumeFuncs?.size).toString()

            if (this.pendingResumeFuncs != null) {
                for (torunRunnable in this.pendingResumeFuncs!!) {
                    torunRunnable?.let { it() }
                }
            }
            this.resumeFuncPending = false
            this.pendingResumeFuncs?.clear()
            this.pendingResumeFuncs = null
        }
        // On every resume this fragment is added to backHandler, when one exists.
        backHandler?.addCallback(this)

        this.javaClass.simpleName
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.userVisible = isVisibleToUser
        // Only a true hint that arrives after onActivityCreated marks the first visibility; a true
        // hint that comes before creation is ignored, and the next true hint after creation sets
        // the flag.
        if (!isVisibleToUser || !this.isCreated || this.firstVisibleDone) {
            //pass,wait for condition
        } else {
            //first time visible after creation
            this.firstVisibleDone = true
        }
    }

    /**
     * Runs after super.onDestroyView, once per destroyed view.
     */
    open fun onViewDestroyedHook() {
        //base class do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyedHook()
    }

    override fun onDestroy() {
        super.onDestroy()
        val parentActivity = activity
        // The dialog is closed and dropped only when the host is gone or finishing; otherwise it
        // is kept.
        if (parentActivity == null || parentActivity.isFinishing) {
            permissionDialog?.run {
                if (this.isVisible) {
                    dismissDialog()
                }
                permissionDialog = null
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
        val activity = this.activity
        // A live BaseActivity host handles the denial itself, so its texts and its fast-click
        // guard apply, and the fragment stops here.
        if (activity != null && !activity.isFinishing && activity is BaseActivity) {
            activity.onPermissionsDenied(requestCode, deniedPermissions)
            return
        }
        if(ClickUtils.isFastClick()) return
        if(AdDataUtil.isEmptyCollection(deniedPermissions)) return
        // AndPermission decides whether any of the denied permissions was refused permanently.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            if (deniedPermissions.size > 0) {
                val firstPermission = deniedPermissions[0]
                // The first denied permission picks the same three messages the activity uses, but
                // the buttons use the permission_setting and permission_cancel texts.
                if (deniedPermissions[0] == Manifest.permission.CAMERA) {
                    permissionDialog = CommonDialog()
                    permissionDialog!!.setContent(getString(R.string.please_open_camera_permission, Utils.getAppName(context)))
                    permissionDialog!!.setConfirmResId(R.string.permission_setting)
                    permissionDialog!!.setCancelResId(R.string.permission_cancel)
                    permissionDialog!!.setListener(object : CommonDialog.ActionListener {
                        override fun onConfirm(id: Int?) {
                            AppUtils.launchAppDetailsSettings()
                        }

                        override fun onCancel(id: Int?) {
                        }

                    })
                } else if (Build.VERSION.SDK_INT < 30 &&
                        (deniedPermissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE
                                || deniedPermissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = CommonDialog()
                    permissionDialog!!.setContent(getString(R.string.please_open_storage_permission, Utils.getAppName(context)))
                    permissionDialog!!.setConfirmResId(R.string.permission_setting)
                    permissionDialog!!.setCancelResId(R.string.permission_cancel)
                    permissionDialog!!.setListener(object : CommonDialog.ActionListener {
                        override fun onConfirm(id: Int?) {
                            AppUtils.launchAppDetailsSettings()
                        }

                        override fun onCancel(id: Int?) {
                        }

                    })
                } else {
                    permissionDialog = CommonDialog()
                    permissionDialog!!.setContentResId(R.string.dialog_permisson_faile_desc)
                    permissionDialog!!.setConfirmResId(R.string.permission_setting)
                    permissionDialog!!.setCancelResId(R.string.permission_cancel)
                    permissionDialog!!.setListener(object : CommonDialog.ActionListener {
                        override fun onConfirm(id: Int?) {
                            AppUtils.launchAppDetailsSettings()
                        }

                        override fun onCancel(id: Int?) {
                        }

                    })
                }
            }
            val hostActivity = this.activity
            // Shown on the host activity's fragment manager, and only while the host exists and is
            // not finishing.
            if (permissionDialog != null && hostActivity != null && !hostActivity.isFinishing) {
                permissionDialog?.showDialog(hostActivity.supportFragmentManager, "")
            }
        }
    }

}

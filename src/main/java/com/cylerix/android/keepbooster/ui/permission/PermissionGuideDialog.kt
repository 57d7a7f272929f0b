/*
 * Shows a permission guide dialog whose text and confirm action depend on a type read from the
 * fragment arguments. initView stores that type in mType and sets the description. initListener
 * routes both buttons through ButtonClickListener to onClickView, which switches on the clicked
 * view's id. Confirm starts the flow for the stored type (1 opens the auto-start guide, 2 requests
 * notification permission), and either button then dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.DialogInterface
import com.cylerix.android.keepbooster.util.PermissionHelper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.NotifyListenerCallback
import com.cylerix.android.keepbooster.util.NotifyPushCallback
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class PermissionGuideDialog : BaseDialog() {
    /**
     * Defaults to 1 until initView reads the arguments; any value other than 1 or 2 leaves the
     * description unchanged and makes confirm only dismiss.
     */
    private var mType = 1

    private var openNotifyListenerCallback: NotifyListenerCallback? = null
    /**
     * Set only in the type 2 confirm branch; its open() clears the field once notifications report
     * enabled.
     */
    private var openNotifyPushCallback: NotifyPushCallback? = null

    override fun initListener() {
        requireView().findViewById<ImageView>(R.id.btn_close)?.setOnClickListener(ButtonClickListener(0, this))
        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(ButtonClickListener(1, this))
    }
    override fun initData() {
    }
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
    /**
     * Indexes 0 and 1 both call onClickView, which tells the buttons apart by view id; any other
     * index throws, and target must be a PermissionGuideDialog or the cast fails.
     */
    class ButtonClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> (target as PermissionGuideDialog).onClickView(v)
                1 -> (target as PermissionGuideDialog).onClickView(v)
                else -> throw KotlinNullPointerException()
            }
        }
    }

    fun onClickView(view: View) {
        // Returns early on a rapid repeat tap so the flow is not started twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (view.id) {
            R.id.btn_confirm -> {
                when (mType) {
                    1 -> {
                        EventReporter.trackAutoStartPermissionClick("Home_Bottom")
                        // Both callbacks are empty, so the result of the auto-start guide is not
                        // used by this dialog.
                        PermissionHelper.showAutoStartGuideDialog(activity, object :
                            PermissionHelper.PermissionCallback {
                            override fun onResult(granted: Boolean) {
                            }
                            override fun onCancel() {
                            }
                        }, "Home_Bottom")
                    }

                    2 -> {
                        openNotifyPushCallback = object : NotifyPushCallback {
                            override fun open() {
                                if (PermissionsHelper.isNotificationEnabled(context)) {
                                    openNotifyPushCallback = null
                                }
                            }
                        }
                        PermissionHelper.requestNotificationPermission(activity, 0)
                    }
                }
                // Dismissal follows immediately after starting either flow; the state-loss variant
                // avoids an exception if the host has already saved its state.
                dismissAllowingStateLoss()
            }
            R.id.btn_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView(view: View?) {
        // A missing arguments bundle or missing key both give type 1.
        mType = arguments?.getInt(INTENT_KEY_TYPE, 1) ?: 1
        when (mType) {
            1 -> {
                EventReporter.trackAutoStartShow("Home_Bottom")
                requireView().findViewById<TextView>(R.id.desc)?.text = getString(R.string.Home_ClearCacheAutoModalAlrt_Tip)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.desc)?.text = getString(R.string.Status_Bar_Permission_Setting)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_guide
    }

    companion object {
        const val INTENT_KEY_TYPE = "intent_key_type"
    }
}

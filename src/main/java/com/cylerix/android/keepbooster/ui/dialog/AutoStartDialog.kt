/*
 * A bottom dialog asks the user to allow auto-start or notification access, and which prompt it
 * shows depends on an integer type set through setArguments before the dialog is shown. initView
 * reads that type to pick the layout and texts, and onClick reads it again to choose the
 * permission flow behind the confirm button. For the two notification types, a callback is stored
 * before the app leaves for the system settings, and onResume runs it when the user comes back.
 * The callback then re-checks the permission and dismisses the dialog only once it has been
 * granted.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import com.cylerix.android.keepbooster.util.getAppName
import com.cylerix.android.keepbooster.util.PermissionHelper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.NotifyListenerCallback
import com.cylerix.android.keepbooster.util.NotifyPushCallback
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class AutoStartDialog : BaseDialog(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.dialog_auto_start

    override fun initData() {}

    /**
     * All five views share this dialog's onClick, and the safe calls skip any id that the layout
     * lacks.
     */
    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_open)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_auto_start)?.setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(this)
    }

    override fun initView(view: View) {
        // The type is read here, so setArguments must run before the view is built; a null or
        // unknown type matches no branch and leaves the layout as inflated.
        when (type) {
            TYPE_OUT_ZQD -> {
                EventReporter.trackAutoStartShow("QuikAPP")
                requireView().findViewById<RelativeLayout>(R.id.layout_1)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_2)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_desc)?.text = getString(R.string.auto_start_desc, getAppName(context))
                requireView().findViewById<TextView>(R.id.btn_confirm)?.setText(R.string.auto_start_confirm)
            }
            TYPE_REMIND_ZQD -> {
                requireView().findViewById<RelativeLayout>(R.id.layout_1)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout_2)?.visibility = View.VISIBLE

                EventReporter.trackAutoStartShow("Home_Bottom")
                requireView().findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.auto_start_desc, getAppName(context))
                requireView().findViewById<TextView>(R.id.tv_desc)?.setText(R.string.auto_start_desc_2)
                requireView().findViewById<TextView>(R.id.btn_confirm)?.setText(R.string.auto_start_confirm)

            }
            // The notification types only swap texts and leave the visibility of layout_1 and
            // layout_2 as the layout file sets them.
            TYPE_OUT_NOTIFY_PUSH -> {
                requireView().findViewById<TextView>(R.id.tv_desc)?.setText(R.string.auto_start_desc_3)
                requireView().findViewById<TextView>(R.id.btn_confirm)?.setText(R.string.auto_start_confirm_2)
            }
            TYPE_OUT_NOTIFY_LISTENER -> {
                requireView().findViewById<TextView>(R.id.tv_desc)?.setText(R.string.auto_start_desc_4)
                requireView().findViewById<TextView>(R.id.btn_confirm)?.setText(R.string.auto_start_confirm_2)

            }
        }
    }
    /**
     * Runs only after a tap on rl_auto_start, once the dialog has been dismissed; it does nothing
     * unless the caller replaces it.
     */
    var onBackPress:()-> Unit = {}

    override fun onClick(v: View?) {
        // Taps that ClickUtils counts as a fast double click are dropped, so one tap cannot start
        // a permission flow twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.rl_auto_start -> {
                closeEvent()
                onBackPress.invoke()
            }
            R.id.btn_cancel, R.id.iv_close -> {
                closeEvent()
            }
            // This button is always reported as "Home_Bottom", whatever the current type is.
            R.id.btn_open -> {
                EventReporter.trackAutoStartPermissionClick("Home_Bottom")
                PermissionHelper.showAutoStartGuideDialog(getActivity(), object : PermissionHelper.PermissionCallback {
                    override fun onCancel() {
                    }

                    // Any result, granted or not, closes this dialog, while onCancel leaves it
                    // open.
                    override fun onResult(granted: Boolean) {
                        dismiss()
                    }

                }, "Home_Bottom")
            }
            R.id.btn_confirm -> {
                // For TYPE_REMIND_ZQD, confirm matches no branch and does nothing.
                when (type) {
                    TYPE_OUT_ZQD -> {
                        EventReporter.trackAutoStartPermissionClick("QuikAPP")
                        PermissionHelper.showAutoStartGuideDialog(getActivity(), object :PermissionHelper.PermissionCallback{
                            override fun onCancel() { }

                            override fun onResult(granted: Boolean) {
                                dismiss()
                            }

                        }, "QuikAPP")
                    }
                    TYPE_OUT_NOTIFY_PUSH -> {
                        // The callback is stored before the settings screen opens, because the
                        // check can only run in onResume once the user returns.
                        openNotifyPushCallback = object : NotifyPushCallback {
                            override fun open() {
                                // If notifications are still off, the callback is kept and the
                                // dialog stays open, so the next onResume checks again.
                                if (PermissionsHelper.isNotificationEnabled(context)) {
                                    openNotifyPushCallback = null
                                    dismiss()
                                }
                            }
                        }
                        PermissionHelper.requestNotificationPermission(getActivity(), 0)
                    }
                    TYPE_OUT_NOTIFY_LISTENER -> {
                        openNotifyListenerCallback = object : NotifyListenerCallback {
                            override fun open() {
                                // The callback is cleared only after the listener permission is
                                // present, so it runs once on success and never again.
                                if (PermissionsHelper.hasPermission(context, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                    openNotifyListenerCallback = null
                                    dismiss()
                                }
                            }
                        }
                        PermissionHelper.openNotificationListenerSettings(getActivity(), 0)
                    }
                }
            }
        }
    }

    /**
     * Every path through here ends in dismiss, whatever the type.
     */
    private fun closeEvent() {
        when (type) {
            TYPE_OUT_ZQD -> {

            }
            TYPE_OUT_NOTIFY_PUSH -> {

            }
            TYPE_OUT_NOTIFY_LISTENER -> {

            }
        }
        dismiss()
    }

    /**
     * These callbacks stay null until confirm is tapped for a notification type, so onResume does
     * nothing before that.
     */
    private var openNotifyPushCallback: NotifyPushCallback? = null
    private var openNotifyListenerCallback: NotifyListenerCallback? = null
    private var type: Int? = TYPE_OUT_ZQD

    /**
     * Returns this so the call can be chained before show; calling it with no argument resets the
     * type to TYPE_OUT_ZQD.
     */
    fun setArguments(type: Int? = TYPE_OUT_ZQD): AutoStartDialog {
        this.type = type
        return this
    }

    /**
     * Runs when the user comes back from the system settings, and each stored callback re-checks
     * its own permission.
     */
    override fun onResume() {
        super.onResume()
        openNotifyPushCallback?.open()
        openNotifyListenerCallback?.open()
    }

    /**
     * Returning false leaves key events unconsumed, so Back and other keys get their default
     * handling.
     */
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    companion object {
        const val TYPE_OUT_ZQD= 0
        const val TYPE_OUT_NOTIFY_PUSH= 1
        const val TYPE_OUT_NOTIFY_LISTENER = 2
        const val TYPE_REMIND_ZQD = 3
    }
}

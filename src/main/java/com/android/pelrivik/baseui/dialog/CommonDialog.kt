/*
 * Shows a generic dialog with a title and message and either a cancel and confirm pair or a single
 * button, and reports the user's choice through ActionListener. Chainable setters store resource
 * ids or text before the dialog is shown; initViews then prefers any non-empty text over the
 * matching resource id for each field. Button taps go to onClick, which dismisses the dialog and
 * then notifies the listener, while taps on the root view dismiss only when cancelable is set.
 * Every click path ignores taps that ClickUtils reports as too fast.
 */
package com.android.pelrivik.baseui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.pelrivik.baseui.R
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils

class CommonDialog : BaseDialogFragment(), View.OnClickListener, LifecycleObserver {

    private var titleResId = R.string.WiFiSafety_Tips
    private var cancelResId = R.string.WiFiSafety_Cancel
    private var confirmResId = R.string.WiFiSafety_Confirm
    /**
     * Zero means no content resource, so when no text is set either, the message keeps whatever
     * the layout defines.
     */
    private var contentResId = 0
    private var title: String = ""
    private var cancelText: String = ""
    private var confirmText: String = ""
    private var content: CharSequence = ""
    private var showDualButtons = true
    private var confirmEnabled = true
    private var cancelable = true
    private var listener: ActionListener? = null

    /**
     * This class passes null to both callbacks, so the id parameter carries no value here.
     */
    interface ActionListener {
        fun onCancel(id: Int?)
        fun onConfirm(id: Int?)
    }

    /**
     * Each setter returns this so that calls can be chained; values are read only in initViews,
     * and these setters do not update views that are already built.
     */
    fun setCancelResId(resId: Int): CommonDialog {
        cancelResId = resId
        return this
    }

    fun setConfirmResId(resId: Int): CommonDialog {
        confirmResId = resId
        return this
    }

    fun setContentResId(resId: Int): CommonDialog {
        contentResId = resId
        return this
    }

    fun setContent(content: CharSequence): CommonDialog {
        this.content = content
        return this
    }

    fun setListener(listener: ActionListener?): CommonDialog {
        this.listener = listener
        return this
    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btn_normal)?.setOnClickListener(this)
        view?.findViewById<RelativeLayout>(R.id.rl_common_dialog)?.setOnClickListener(this)
        // A tap on the whole dialog view respects cancelable and never calls the listener, unlike
        // a tap on rl_common_dialog.
        view?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (cancelable) {
                dismissDialogAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }

    override fun initData() {
    }

    override fun initViews(view: View?) {
        if (!AdDataUtil.isEmptyText(title)) {
            getView()?.findViewById<TextView>(R.id.tv_title)?.text = title
        } else {
            try {
                // Resource lookups are wrapped so that an invalid id leaves the layout's text
                // instead of crashing; only the confirm button gets a fallback label.
                getView()?.findViewById<TextView>(R.id.tv_title)?.setText(titleResId)
            } catch (e: Exception) {
            }
        }
        if (!AdDataUtil.isEmptyText(cancelText)) {
            getView()?.findViewById<TextView>(R.id.btn_cancel)?.text = cancelText
        } else {
            try {
                getView()?.findViewById<TextView>(R.id.btn_cancel)?.setText(cancelResId)
            } catch (e: Exception) {
            }
        }
        if (!AdDataUtil.isEmptyText(confirmText)) {
            getView()?.findViewById<TextView>(R.id.btn_confirm)?.text = confirmText
        } else {
            try {
                getView()?.findViewById<TextView>(R.id.btn_confirm)?.setText(confirmResId)
            } catch (e: Exception) {
                getView()?.findViewById<TextView>(R.id.btn_confirm)?.text = "OK"
            }
        }
        // This affects only the confirm button, so btn_normal stays tappable in single-button
        // mode.
        getView()?.findViewById<TextView>(R.id.btn_confirm)?.isEnabled = confirmEnabled
        if (!AdDataUtil.isEmptyText(content)) {
            getView()?.findViewById<TextView>(R.id.tv_content)?.text = content
        } else {
            if (contentResId != 0) {
                try {
                    getView()?.findViewById<TextView>(R.id.tv_content)?.setText(contentResId)
                } catch (e: Exception) {
                }
            }
        }
        // Single-button mode hides both dual buttons and shows btn_normal, which reports
        // onConfirm.
        if (!showDualButtons) {
            getView()?.findViewById<TextView>(R.id.btn_cancel)?.visibility = View.GONE
            getView()?.findViewById<TextView>(R.id.btn_confirm)?.visibility = View.GONE
            getView()?.findViewById<TextView>(R.id.btn_normal)?.visibility = View.VISIBLE
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // No key is ever consumed here, so back follows the dialog's default handling.
        return false
    }

    override fun onClick(view: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        when (view?.id) {
            R.id.btn_cancel -> {
                // The dialog is dismissed first, and the listener is notified after that.
                dismissDialog()
                listener?.onCancel(null)
            }
            R.id.btn_confirm -> {
                dismissDialog()
                listener?.onConfirm(null)
            }
            R.id.btn_normal -> {
                dismissDialog()
                // The single button reports a confirm.
                listener?.onConfirm(null)
            }
            R.id.rl_common_dialog -> {
                // Tapping the background layout closes the dialog without notifying the listener,
                // whatever cancelable is set to.
                dismissDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * On ON_STOP, the dialog is dismissed with state loss allowed, but only while it is visible
     * and its context is an Activity that is finishing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDismiss() {
        if (this.isVisible && context is Activity && (context as Activity).isFinishing) {
            dismissDialogAllowingStateLoss()
        }
    }
}

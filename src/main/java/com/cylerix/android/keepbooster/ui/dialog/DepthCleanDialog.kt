/*
 * Shows a confirmation dialog with a checkbox. Setters store the content, the confirm text and a
 * DepthCleanButtonListener, and initView copies these fields into layout_depth_clean_dialog.
 * onClick then reports the checkbox state along with the confirm callback. Views come from an
 * id-keyed cache that onDestroyView clears. Unlike CommonDialog, it has no custom view and no
 * root-view click handler, and onKey never consumes a key.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils
import java.util.HashMap

class DepthCleanDialog : BaseDialog(), View.OnClickListener, LifecycleObserver {


    override fun getLayoutId() = R.layout.layout_depth_clean_dialog

    override fun initData() {

    }

    /**
     * Unlike CommonDialog, no click listener goes on the root view, though clicks on
     * rl_common_dialog still dismiss the dialog.
     */
    override fun initListener() {
        (findCachedView(R.id.btn_cancel) as TextView?)?.setOnClickListener(this)
        (findCachedView(R.id.btn_confirm) as TextView?)?.setOnClickListener(this)
        (findCachedView(R.id.btn_normal) as TextView?)?.setOnClickListener(this)
        (findCachedView(R.id.rl_common_dialog) as RelativeLayout?)?.setOnClickListener(this)
    }

    /**
     * The text fallbacks mirror CommonDialog, except that a failed confirm resource keeps the
     * layout text and content has no resource fallback. cbText is unchecked on every call, so a
     * rebuilt view never carries over the previous choice.
     */
    override fun initView(view: View?) {
        if (!AdDataUtil.isEmpty(title)) {
            (findCachedView(R.id.tv_title) as TextView?)?.text = title
        } else {
            try {
                (findCachedView(R.id.tv_title) as TextView?)?.setText(defaultTitleResId)
            } catch (e: java.lang.Exception) {
            }
        }

        if (!AdDataUtil.isEmpty(cancelText)) {
            (findCachedView(R.id.btn_cancel) as TextView?)?.text = cancelText
        } else {
            try {
                (findCachedView(R.id.btn_cancel) as TextView?)?.setText(defaultCancelResId)
            } catch (e: java.lang.Exception) {
            }
        }

        if (!AdDataUtil.isEmpty(confirmText)) {
            (findCachedView(R.id.btn_confirm) as TextView?)?.text = confirmText
        } else {
            try {
                (findCachedView(R.id.btn_confirm) as TextView?)?.setText(defaultConfirmResId)
            } catch (e: java.lang.Exception) {

            }
        }

        (findCachedView(R.id.btn_confirm) as TextView?)?.isEnabled = confirmEnabled

        if (!AdDataUtil.isEmpty(content)) {
            (findCachedView(R.id.tv_content) as TextView?)?.text = content
        }

        if (!dualButtons) {
            (findCachedView(R.id.btn_cancel) as TextView).visibility = View.GONE
            (findCachedView(R.id.btn_confirm) as TextView).visibility = View.GONE
            (findCachedView(R.id.btn_normal) as TextView).visibility = View.VISIBLE
        }

        (findCachedView(R.id.cbText) as AppCompatCheckBox?)?.isChecked = false
    }

    /**
     * Here the listener is notified before dismissDialog, the reverse of CommonDialog's order. The
     * confirm branch reads cbText through a non-null cast, so the layout must contain it.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.btn_cancel -> {
                listener?.onCancel(null)
                dismissDialog()
            }
            R.id.btn_confirm, R.id.btn_normal -> {
                // For example, confirming with the box ticked calls onConfirm(null, true).
                listener?.onConfirm(null, (findCachedView(R.id.cbText) as AppCompatCheckBox).isChecked)
                dismissDialog()
            }
            R.id.rl_common_dialog -> {
                dismissDialog()
            }
        }
    }

    /**
     * Runs only if a caller registers this dialog as a lifecycle observer. It dismisses on ON_STOP
     * only when the dialog is visible and the Activity is finishing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDismiss() {
        context?.let {
            if (isVisible && it is Activity && it.isFinishing) {
                dismissDialog()
            }
        }
    }

    /**
     * Clearing the cache lets a recreated view fill it again with fresh lookups.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Works like the lookup in CommonDialog: the cache is created lazily and filled on first
     * lookup under getView(). A stored null is searched again on the next call, and with no view
     * yet it returns null without caching.
     */
    fun findCachedView(id: Int): View? {
        var map = viewCache
        if (map == null) {
            map = HashMap()
            viewCache = map
        }

        var view = map[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View?>(id)
            map[id] = view
        }

        return view
    }

    /**
     * Returning false never consumes a key, so back presses follow the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false

    /**
     * onConfirm carries cbText's checked state at the moment of the click, and both methods
     * receive a null id.
     */
    interface DepthCleanButtonListener {
        fun onCancel(id: Int?)
        fun onConfirm(id: Int?, checked: Boolean)
    }

    private var listener: DepthCleanButtonListener? = null

    private var content: String = ""

    private var defaultTitleResId = R.string.common_dialog_title_default

    private var title = ""

    private var defaultCancelResId = R.string.cancel

    private var cancelText = ""

    private var defaultConfirmResId = R.string.ok

    private var confirmText = ""

    private var dualButtons = true

    private var confirmEnabled = true

    /**
     * initView shows this in tv_content only when AdDataUtil reports it non-empty.
     */
    fun setContent(content: String): DepthCleanDialog {
        this.content = content
        return this
    }

    /**
     * An empty string makes initView fall back to defaultConfirmResId.
     */
    fun setConfirmText(confirm: String): DepthCleanDialog {
        this.confirmText = confirm
        return this
    }

    fun setListener(listener: DepthCleanButtonListener?): DepthCleanDialog {
        this.listener = listener
        return this
    }
}

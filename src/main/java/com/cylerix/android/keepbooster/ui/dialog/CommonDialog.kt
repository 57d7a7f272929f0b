/*
 * Builds a confirmation dialog with either two buttons or one. Callers chain setters to store the
 * title, content, button texts, a custom view and callbacks in fields, then call show, and the
 * initView and initListener overrides copy those fields into the layout. Every view lookup goes
 * through findCachedView, whose id-keyed cache lasts until onDestroyView. Button clicks dismiss
 * the dialog first and then report to CommonButtonListener, and onKey routes the back key to
 * BackCallback. bindLifecycle lets the host's ON_STOP close the dialog while its Activity is
 * finishing.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils
import java.util.HashMap

open class CommonDialog : BaseDialog(), View.OnClickListener, LifecycleObserver {

    private var backCallback: BackCallback? = null

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var buttonListener: CommonButtonListener? = null

    private var customView: View? = null

    /**
     * Zero means no resource, and initView reads it only when content is empty.
     */
    private var contentResId = 0

    /**
     * Takes priority over contentResId whenever AdDataUtil reports it non-empty.
     */
    private var content: CharSequence = ""

    /**
     * Used only when title is empty; if the id fails to resolve, the exception is swallowed and
     * the layout's own title text stays.
     */
    private var defaultTitleResId = R.string.common_dialog_title_default

    private var title = ""

    private var defaultCancelResId = R.string.cancel

    private var cancelText = ""

    private var defaultConfirmResId = R.string.ok

    private var confirmText = ""

    /**
     * When false, initView switches the layout to the single btn_normal button.
     */
    private var dualButtons = true

    private var confirmEnabled = true

    /**
     * Gates only the click handler on the dialog's root view; clicks on rl_common_dialog dismiss
     * regardless of this flag.
     */
    private var touchDismissible = true

    fun setTouchDismissible(isTouchDismissible: Boolean): CommonDialog {
        touchDismissible = isTouchDismissible
        return this
    }


    override fun getLayoutId() = R.layout.common_dialog

    override fun initData() {

    }

    /**
     * Keeps its own reference so onKey can tell whether a dismiss listener exists, and still hands
     * it on to BaseDialog.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        super.setOnDismissListener(listener)
    }

    /**
     * @param defaultContentResId Default value 0.
     */
    fun setContentResId(defaultContentResId: Int): CommonDialog {
        contentResId = defaultContentResId
        return this
    }

    fun setContent(content: CharSequence): CommonDialog {
        this.content = content
        return this
    }

    /**
     * @param defaultTitleResId Default R.string.common_dialog_title_default.
     */
    fun setDefaultTitleResId(defaultTitleResId: Int): CommonDialog {
        this.defaultTitleResId = defaultTitleResId
        return this
    }

    fun setTitle(title: String): CommonDialog {
        this.title = title
        return this
    }

    /**
     * @param defaultCancelResId Default [R.string.cancel].
     */
    fun setDefaultCancelResId(defaultCancelResId: Int): CommonDialog {
        this.defaultCancelResId = defaultCancelResId
        return this
    }

    /**
     * @param defaultConfirmResId Default [R.string.ok].
     */
    fun setDefaultConfirmResId(defaultConfirmResId: Int): CommonDialog {
        this.defaultConfirmResId = defaultConfirmResId
        return this
    }

    fun setCustomView(customView: View): CommonDialog {
        this.customView = customView
        return this
    }

    /**
     * Only a LifecycleOwner context is observed; any other context is ignored, so onDismiss gets
     * no lifecycle events from it.
     */
    fun bindLifecycle(context: Context): CommonDialog {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        return this
    }

    fun setButtonListener(buttonListener: CommonButtonListener?): CommonDialog {
        this.buttonListener = buttonListener
        return this
    }

    fun setBackCallback(backCallback: BackCallback?): CommonDialog {
        this.backCallback = backCallback
        return this
    }

    /**
     * Shows the dialog on a FragmentActivity or a Fragment host.
     */
    fun show(context: Context?) {
        // A FragmentActivity shows the dialog through its supportFragmentManager with an empty
        // tag; a null context throws "content null error.", and a type that matches no branch
        // throws with its class name.
        val host: Any? = context
        if (host is FragmentActivity) {
            showDialog(host.supportFragmentManager, "")
        } else {
            if (host !is Fragment) {
                if (host == null) {
                    throw Exception("content null error.")
                }
                throw Exception("content error. class:" + host.javaClass.name)
            }
            showDialog(host.fragmentManager, "")
        }
    }

    /**
     * Hide cancel button and confirm button, show normal button.
     */
    fun showSingleButton() {
        (findCachedView(R.id.btn_cancel) as TextView).visibility = View.GONE
        (findCachedView(R.id.btn_confirm) as TextView).visibility = View.GONE
        (findCachedView(R.id.btn_normal) as TextView).visibility = View.VISIBLE
    }

    /**
     * Sets btn_normal's text from a string resource and then switches to single-button mode. Like
     * showSingleButton, it needs the view to exist, because the non-null casts throw when
     * findCachedView returns null.
     */
    fun setSingleButtonText(defaultNormalResId: Int) {
        (findCachedView(R.id.btn_normal) as TextView).setText(defaultNormalResId)
        showSingleButton()
    }

    /**
     * Hide normal button, show cancel button and confirm button.
     */
    fun showDualButtons() {
        (findCachedView(R.id.btn_cancel) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.btn_confirm) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.btn_normal) as TextView).visibility = View.GONE
    }

    /**
     * Routes the three buttons and rl_common_dialog to onClick; the safe casts skip any id the
     * layout lacks.
     */
    override fun initListener() {
        (findCachedView(R.id.btn_cancel) as TextView?)?.setOnClickListener(this)
        (findCachedView(R.id.btn_confirm) as TextView?)?.setOnClickListener(this)
        (findCachedView(R.id.btn_normal) as TextView?)?.setOnClickListener(this)
        (findCachedView(R.id.rl_common_dialog) as RelativeLayout?)?.setOnClickListener(this)
        // A click on the root view closes the dialog only when touchDismissible is true, after
        // fast repeat clicks are dropped.
        view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                if (this@CommonDialog.touchDismissible) {
                    this@CommonDialog.dismissDialog()
                }
            }
        }

        )
    }

    /**
     * Each text uses the explicit string when AdDataUtil reports it non-empty and otherwise the
     * resource id, and exceptions from the resource lookup are swallowed.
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
            // For example, an unresolvable defaultConfirmResId makes the confirm button read the
            // literal "OK" rather than keep the layout text.
            try {
                (findCachedView(R.id.btn_confirm) as TextView?)?.setText(defaultConfirmResId)
            } catch (e: java.lang.Exception) {
                (findCachedView(R.id.btn_confirm) as TextView?)?.text = "OK"
            }
        }

        (findCachedView(R.id.btn_confirm) as TextView?)?.isEnabled = confirmEnabled

        // When content and contentResId are both unset, tv_content keeps whatever text the layout
        // defines.
        if (!AdDataUtil.isEmpty(content)) {
            (findCachedView(R.id.tv_content) as TextView?)?.text = content
        } else {
            if (contentResId != 0) {
                try {
                    (findCachedView(R.id.tv_content) as TextView?)?.setText(contentResId)
                } catch (e: java.lang.Exception) {
                }
            }
        }

        // The custom view goes into layoutView and takes the place of the text content by hiding
        // tv_content.
        if (null != customView) {
            (findCachedView(R.id.layoutView) as FrameLayout).addView(customView)
            (findCachedView(R.id.tv_content) as TextView).let {
                it.visibility = View.GONE
            }
        }
        // Only the switch to single-button mode happens here; dual mode changes no visibility.
        if (!dualButtons) {
            showSingleButton()
        }
    }

    /**
     * Each button dismisses before notifying buttonListener, and both callbacks receive a null id.
     * btn_confirm and btn_normal both map to onConfirm, while rl_common_dialog dismisses without
     * any callback.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.btn_cancel -> {
                dismissDialog()
                buttonListener?.onCancel(null)
            }
            R.id.btn_confirm, R.id.btn_normal -> {
                dismissDialog()
                buttonListener?.onConfirm(null)
            }
            R.id.rl_common_dialog -> {
                dismissDialog()
            }
        }
    }

    /**
     * Receives events only after bindLifecycle. On the host's ON_STOP it dismisses only when the
     * dialog is visible and its context is an Activity that is finishing, so an ordinary stop
     * leaves the dialog open.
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
     * Clearing the cache drops references to the destroyed hierarchy, so views in a recreated
     * hierarchy are looked up afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Creates the cache lazily, then returns the cached view or finds it under getView() and
     * stores it. A missing id is stored as null and searched again on the next call; with no view
     * yet, it returns null without caching.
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
     * With a BackCallback set, the back key calls it, dismisses the dialog and consumes the event.
     * Otherwise, if a dismiss listener was set, any key event dismisses the dialog and is
     * consumed; with neither set, returning false lets default key handling continue.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        if (backCallback != null && keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果返回了false 则继续执行系统back键的逻辑
            backCallback?.call()
            dismissDialog()
            result = true
        } else if (dismissListener != null) {
            dismissDialog()
            result = true
        }
        return result
    }

    /**
     * onClick calls both methods with a null id.
     */
    interface CommonButtonListener {
        fun onCancel(id: Int?)
        fun onConfirm(id: Int?)
    }

    /**
     * onKey invokes this before dismissing the dialog on a back key.
     */
    interface BackCallback {
        fun call()
    }
}

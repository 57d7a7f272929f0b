/*
 * Shows a full-screen activity styled as a dialog that asks the user to open the app's permission
 * settings or cancel. Constructors and setters only store texts and listeners in fields. initData
 * copies any non-empty texts onto the layout, so values must be set before it runs. initListener
 * attaches a ButtonClickListener to each button. The confirm path opens the settings screen and
 * the cancel path notifies mCancleListener, and both then finish the activity.
 */
package com.pelrivik.android.base.common.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.pelrivik.android.base.R
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

/**
 *
 * Description:自定义Dialog
 */
class SettingPermissonDialog : BaseActivity2 {

    var mListener: DialogListener? = null

    /**
     * Called by the cancel button just before the activity finishes; when null, the cancel button
     * only finishes.
     */
    var mCancleListener: CancelListener? = null

    /**
     * Left null, the layout's own text stays, since initData skips null or empty values.
     */
    var mContent: String? = null

    var mConfirmTxt: String? = null

    var mCancleTxt: String? = null

    var mOnKeyListener: KeyListener? = null

    constructor() : super()

    constructor(content: String?, listener: DialogListener?) {
        mListener = listener
        mContent = content
    }

    constructor(content: String?, confirmTxt: String?, cancleTxt: String?, listener: DialogListener?) {
        mListener = listener
        mContent = content
        mConfirmTxt = confirmTxt
        mCancleTxt = cancleTxt
    }

    constructor(content: String?, confirmTxt: String?, cancleTxt: String?, listener: DialogListener?, clistener: CancelListener?) {
        mListener = listener
        mContent = content
        mConfirmTxt = confirmTxt
        mCancleTxt = cancleTxt
        mCancleListener = clistener
    }

    constructor(content: String?, confirmTxt: String?, cancleTxt: String?, listener: DialogListener?, clistener: CancelListener?, klistener: KeyListener?) {
        mListener = listener
        mContent = content
        mConfirmTxt = confirmTxt
        mCancleTxt = cancleTxt
        mCancleListener = clistener
        mOnKeyListener = klistener
    }

    constructor(content: String?, listener: DialogListener?, cancleListener: CancelListener?) {
        mListener = listener
        mCancleListener = cancleListener
        mContent = content
    }

    override fun injectorCompontent() {

    }

    override fun doBeforeSetContentView() {
        super.doBeforeSetContentView()
        // These flags let the window appear over the lock screen, wake the screen and keep it on
        // while shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_setting_permisson_layout
    }

    override fun initData() {
        // For example, with mContent null the dialog_content view keeps its layout text; the same
        // rule applies to both button labels below.
        if (!mContent.isNullOrEmpty()) {
            val content = findViewById<TextView>(R.id.dialog_content)

            if (content != null) {
                content.text = mContent
            }
        }

        if (!mConfirmTxt.isNullOrEmpty() ) {
            val confirmBtn = findViewById<Button>(R.id.btn_confirm)
            if (confirmBtn != null) {
                confirmBtn.text = mConfirmTxt
            }
        }

        if (!mCancleTxt.isNullOrEmpty() ) {
            val cancleBtn = findViewById<Button>(R.id.btn_cancel)
            if (cancleBtn != null) {
                cancleBtn.text = mCancleTxt
            }
        }
    }

    override fun initListener() {
        val confirmBtn = findViewById<Button>(R.id.btn_confirm)
        if (confirmBtn != null) {
            // Type 0 selects the open-settings action and type 1 the cancel action in
            // ButtonClickListener.onClick.
            confirmBtn.setOnClickListener(ButtonClickListener(0,this))
        }
        val cancleBtn = findViewById<Button>(R.id.btn_cancel)
        if (cancleBtn != null) {
            cancleBtn.setOnClickListener(ButtonClickListener(1,this))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (mDecorView != null) {
            // A transparent decor background means only the layout's own views are drawn as the
            // visible dialog.
            mDecorView!!.setBackgroundResource(R.color.transparent)
        }
        hidePTitleBarView()
    }

    /**
     * This has an effect only if called before initData reads mConfirmTxt; later calls do not
     * update the button.
     */
    fun setBtnConfirmText(text: String?) {
        mConfirmTxt = text
    }

    fun setBtnCancleText(text: String?) {
        mCancleTxt = text
    }

    // type 0: confirm button, type 1: cancel button
    class ButtonClickListener(private val type: Int, private val target: SettingPermissonDialog) : View.OnClickListener {

        override fun onClick(view: View?) {
            when (type) {
                0 -> {
                    // A tap rejected by isFastClick does nothing, so the activity stays open until
                    // a later accepted tap.
                    if (!ClickUtils.isFastClick()) {
                        try {
                            // Only these two exception types are caught and printed, after which
                            // finish still runs; any other exception propagates and skips finish.
                            PermissionsHelper.openPermissionSettings(target)
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                        target.finish()
                    }
                }
                1 -> {
                    if (!ClickUtils.isFastClick()) {
                        // The listener gets the clicked button view, and it runs before finish so
                        // it still sees a live activity.
                        target.mCancleListener?.onClick(view)
                        target.finish()
                    }
                }
                else -> {
                    // A type other than 0 or 1 fails only when the button is clicked, not when the
                    // listener is built.
                    throw NullPointerException()
                }
            }
        }

    }

    interface DialogListener {

    }

    interface CancelListener {
        fun onClick(view: View?)
    }

    interface KeyListener {

    }
}

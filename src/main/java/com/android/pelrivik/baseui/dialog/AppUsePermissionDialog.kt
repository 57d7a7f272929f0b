/*
 * Shows a permission prompt whose message names a device-vendor-specific setting, and makes the
 * user wait through a short countdown before the continue button and close icon can be used.
 * Callers set mOriginId and the two callbacks before the view is built; initViews fills in the
 * text and starts the countdown, while initListeners wires the three clickable views through
 * ClickHandler. The countdownFinished flag is shared by initViews, onKey and setCountdownFinished:
 * while it is false the back key is swallowed, and once it is set a rebuilt view skips the
 * countdown.
 */
package com.android.pelrivik.baseui.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.pelrivik.baseui.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppUsePermissionDialog : BaseDialogFragment() {

    /**
     * String resource for the message; a literal "%s" in it is replaced by the vendor setting name
     * and coloured, otherwise the string is formatted with that name as its argument.
     */
    var mOriginId: Int = R.string.PhoneBoost_AccessibilityPermission_Dialoge1
    var confirmClick: () -> Unit = {}
    /**
     * Runs only when the root layout is tapped, not when the close icon is used.
     */
    var dismissCallBack: () -> Unit = {}
    private var appName = ""
    /**
     * Set at the end of the countdown or by setCountdownFinished.
     */
    private var countdownFinished = false

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_continue)?.apply {
            setOnClickListener(
                ClickHandler(0, {
                    confirmClick.invoke()
                    dismissDialog()
                })
            )
        }
        view?.findViewById<AppCompatImageView>(R.id.iv_close)?.apply {
            setOnClickListener(
                ClickHandler(1, {
                    dismissDialog()
                })
            )
        }
        view?.findViewById<ConstraintLayout>(R.id.cl_app_use_permission_dialog)?.apply {
            setOnClickListener(
                ClickHandler(2,{
                    dismissCallBack.invoke()
                    dismissDialog()
                })
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_use_permission
    }

    override fun initData() {
    }

    override fun initViews(view: View?) {
        // Vendor checks run in order, so the first match wins; unmatched devices get the Samsung
        // wording, and any failure while resolving the name falls back to a plain English label.
        appName = try {
            val context = context ?: BaseApp.getInstance().application
            when {
                DeviceUtils.isOppoDevice() -> context.getString(R.string.PhoneBoost_AppUsePermission_OPPO)
                DeviceUtils.isVivoDevice() -> context.getString(R.string.PhoneBoost_AppUsePermission_VIVO)
                DeviceUtils.isHuaweiDevice() -> context.getString(R.string.PhoneBoost_AppUsePermission_Huawei)
                DeviceUtils.isXiaomiDevice() -> context.getString(R.string.PhoneBoost_AppUsePermission_MI)
                DeviceUtils.isSamsungDevice() -> context.getString(R.string.PhoneBoost_AppUsePermission_Samsung)
                else -> context.getString(R.string.PhoneBoost_AppUsePermission_Samsung)
            }
        } catch (e: Throwable) {
            "Usage data access"
        }
        getString(mOriginId).let { t ->
            t.indexOf("%s").let {
                if (it != -1) {
                    val content = t.replace("%s", appName)
                    SpannableString(content).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context ?: BaseApp.getInstance().application,
                                    R.color.c5
                                )
                            ),
                            it,
                            it + appName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }.run {
                        getView()?.findViewById<TextView>(R.id.tv_content)?.setText(this)
                    }
                } else {
                    // Without a literal "%s" the template goes through normal formatting, such as
                    // a positional placeholder, and no colour is applied.
                    getView()?.findViewById<TextView>(R.id.tv_content)
                        ?.setText(getString(mOriginId, appName))
                }
            }
        }
        if (!countdownFinished) {
            getView()?.findViewById<TextView>(R.id.btn_continue)?.apply {
                // The button starts at 3 and disabled; each of three one-second ticks shows 2, 1,
                // then 0, and after a further half second the plain label replaces the number, so
                // the button unlocks about 3.5 seconds after the view is built.
                setText(getString(R.string.Pop_btn_Continue, 3.toString()))
                isEnabled = false
            }
            // Counts down before the continue button and the close icon become usable.
            lifecycleScope.launch {
                var i = 3
                repeat(3) {
                    delay(1000L)
                    // If the view is gone at a tick, the update is skipped and the counter is not
                    // decremented, but the loop still ends after three ticks.
                    getView()?.findViewById<TextView>(R.id.btn_continue)?.run {
                        --i
                        setText(
                            getString(
                                R.string.Pop_btn_Continue,
                                i.toString()
                            )
                        )
                    }
                }
                delay(500L)
                getView()?.findViewById<TextView>(R.id.btn_continue)
                    ?.setText(getString(R.string.Common_Continue))
                getView()?.findViewById<TextView>(R.id.btn_continue)?.isEnabled = true
                getView()?.findViewById<ImageView>(R.id.iv_close)?.setVisibility(View.VISIBLE)
                // Set only after all the UI changes, so onKey keeps blocking back until the
                // controls are usable.
                countdownFinished = true
            }
        } else {
            // The countdown has already run or was skipped through setCountdownFinished, so the
            // controls unlock at once.
            getView()?.findViewById<TextView>(R.id.btn_continue)
                ?.setText(getString(R.string.Common_Continue))
            getView()?.findViewById<TextView>(R.id.btn_continue)?.isEnabled = true
            getView()?.findViewById<ImageView>(R.id.iv_close)?.setVisibility(View.VISIBLE)
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so back cannot close the dialog during the
        // countdown; other keys, and back after the countdown, are not consumed.
        return !countdownFinished && keyCode == KeyEvent.KEYCODE_BACK
    }

    fun setCountdownFinished(finished: Boolean?) {
        // A null argument counts as not finished and keeps the countdown; it must be called before
        // initViews runs to change what initViews does.
        countdownFinished = finished?:false
    }

    // Forwards clicks to the action unless they come too quickly after another one.
    class ClickHandler(private val index:Int, private val action:(View)->Unit):View.OnClickListener{
        /**
         * Every index runs the same fast-click check; an index outside 0 to 2 makes the click do
         * nothing.
         */
        override fun onClick(v: View) {
            when(index){
                0->{
                    if(!ClickUtils.isFastClick()){
                       action(v)
                    }
                }
                1->{
                    if(!ClickUtils.isFastClick()){
                        action(v)
                    }
                }
                2->{
                    if(!ClickUtils.isFastClick()){
                        action(v)
                    }
                }
            }
        }

    }
}

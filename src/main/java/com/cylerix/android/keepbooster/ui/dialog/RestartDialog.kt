/*
 * Asks the user to restart the app in a new language. Confirm saves the language, applies the
 * locale, relaunches the app's launch activity and kills the current process. Cancel and a tap on
 * the wrapper only invoke cancelCallback and leave closing the dialog to the caller.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.LanguageRestartCommand
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.language.LanguageStore
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.utils.ClickUtils

class RestartDialog : BaseDialogFragment() {
    /**
     * The language code saved on confirm stays "en" unless the caller sets it before the tap.
     */
    var language: String = "en"
    var cancelCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_language_restart2
    }

    override fun initViews(view: View) {

    }

    override fun initData() {

    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btnRestartCancel)?.setOnClickListener {
            if (!ClickUtils.isFastClick())
                cancelCallback?.invoke()
        }

        view?.findViewById<TextView>(R.id.btnRestartConfirm)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                // Statistics are flushed first because the process is killed a few steps later.
                EventStatistics.flush()
                LanguageStore.getInstance().language = language
                LanguageUtils.applyLocale(context)
                // The !! here and on the launch intent throw if the dialog is detached or the
                // package has no launch activity.
                context!!.run {
                    val intent = packageManager.getLaunchIntentForPackage(packageName)!!
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this@RestartDialog.startActivity(intent)
                    // Ending the process drops all in-memory state, so the relaunched app starts
                    // over after the locale change.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
                EventBus.getInstance().post(LanguageRestartCommand())
            }
        }

        view?.findViewById<RelativeLayout>(R.id.vgWrapper)?.setOnClickListener {
            if (!ClickUtils.isFastClick())
                cancelCallback?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}

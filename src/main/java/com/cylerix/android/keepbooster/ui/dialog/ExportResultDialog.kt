/*
 * Shows the result of an export. On creation it logs a show event chosen by the integer "type"
 * argument and, when a "path" argument is present, puts that path into the description. Its only
 * button dismisses the dialog and posts CloseActivityEvent and then PermissionEvent(false) on the
 * shared EventBus.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CloseActivityEvent
import com.cylerix.android.keepbooster.command.PermissionEvent
import com.pelrivik.android.base.EventBus
import java.util.Locale

class ExportResultDialog : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_export_result

    override fun initViews(parent: View) {

    }

    override fun initListeners() {
        findViewCached<TextView>(R.id.btn_confirm)?.setOnClickListener {
            // The dialog is dismissed before the events are posted, and the two events go out in
            // this order.
            dismissDialog()
            EventBus.getInstance().post(CloseActivityEvent())
            EventBus.getInstance().post(PermissionEvent(false))
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    private var type = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields 0, which, like any value outside 1 to 4, logs no event; for
        // example, 2 logs the video page event.
        type = arguments?.getInt("type") ?: 0
        when (type) {
            1 -> EventStatistics.logEvent2("AppClean_PicturePage_CleanResult_Show")
            2 -> EventStatistics.logEvent2("AppClean_VideoPage_CleanResult_Show")
            3 -> EventStatistics.logEvent2("AppClean_FilesPage_CleanResult_Show")
            4 -> EventStatistics.logEvent2("AppClean_VoicePage_CleanResult_Show")
        }
        // With no path the description keeps its layout text; Locale.ENGLISH fixes the formatting
        // regardless of the device locale.
        arguments?.getString("path")?.let {
            // export success message with the target path
            findViewCached<TextView>(R.id.desc)?.text =
                String.format(Locale.ENGLISH, getString(R.string.export_result_text), it)
        }
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    private var viewCache: HashMap<Int, View>? = null
    fun <T : View> findViewCached(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            cache[id] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}

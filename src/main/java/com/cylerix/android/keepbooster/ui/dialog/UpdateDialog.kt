/*
 * Presents an app update offer from a VersionModel. The model and the callback must be set before
 * the dialog is shown, because initData and the click handlers read them. The later button records
 * the version in an ignore set unless forceType is 2, tells the callback and dismisses the dialog.
 * The update button tells the callback, logs the click, and opens either the model's download link
 * or the app's market page. A model with forceUpdate hides the later button and passes false to
 * setDialogCancelable, and showDialog logs each display.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class UpdateDialog(): BaseDialogFragment() {

    internal var versionModel: VersionModel? = null
    internal var updateCallback: MainActivity.UpdateCallback? = null

    fun setVersionModel(v: VersionModel) {
        versionModel = v
    }

    fun setUpdateCallback(callback: MainActivity.UpdateCallback?) {
        updateCallback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun initListeners() {
        view?.findViewById<LinearLayout>(R.id.tvNextTime)?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                versionModel?.let {
                    if (it.forceType != 2) {
                        val currentVersion = it.version
                        // The stored set is copied into a new HashSet before adding the version,
                        // so the preference is written with a fresh set rather than a modified
                        // stored instance.
                        val set = HashSet(PreferenceHelper.getInstance().getStringSet("ignore_version"))
                        set.add(currentVersion)
                        PreferenceHelper.getInstance().putStringSet("ignore_version", set)
                    }
                    updateCallback?.onCancel()
                }
                // With no model set, the later button only dismisses the dialog, without calling
                // any callback.
                dismissDialog()
            }
        }

        view?.findViewById<TextView>(R.id.tvUpdate)?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                // This handler does not dismiss the dialog itself.
                updateCallback?.onUpdateDismissed()
                activity?.let { ac ->
                    versionModel?.also {
                        EventStatistics.logKeyValues("Sum_UpdatePopup_Click", "Style",1, "Type",it.forceType)
                        val downloadUrl = it.downloadUrl
                        // Update method 4 with a non-empty link opens that link; every other case
                        // opens the market page for this app's own package.
                        if (it.updateMethod == 4 && !TextUtils.isEmpty(downloadUrl)) {
                            ClickUtils.openUrl(ac, downloadUrl)
                            if (downloadUrl.startsWith("https://play.google.com/store/apps/details")) {
                                // Takes everything after the first id=. For example, a details
                                // link ending in id=com.example.app yields com.example.app, which
                                // is saved as B_pkg unless it is this app's own package.
                                val bPkg = downloadUrl.substring(downloadUrl.indexOf("id=") + 3)
                                if (AdDataUtil.isNotEmptyText(bPkg) && bPkg != ac.packageName) {
                                    PreferenceHelper.getInstance().putString("B_pkg", bPkg)
                                }
                            }
                        } else {
                            ClickUtils.openMarket(ac, ac.packageName)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint
    override fun initData() {
        versionModel?.let {
            // The version is shown with a v prefix, so version 2.1 appears as v2.1.
            view?.findViewById<TextView>(R.id.tv_vn)?.text = "v" + it.version
            view?.findViewById<TextView>(R.id.tv_sub_tip)?.text = context?.getString(R.string.app_version_updates_intro, it.updateRate)
            view?.findViewById<TextView>(R.id.tvUpdateContent)?.text = it.comment
            view?.findViewById<TextView>(R.id.tvUpdateContent)?.movementMethod = ScrollingMovementMethod.getInstance()
            // forceUpdate both hides the later button and makes the dialog non-cancelable, so
            // update is the only button left.
            view?.findViewById<LinearLayout>(R.id.tvNextTime)?.visibility = if (it.forceUpdate) View.GONE else View.VISIBLE
            setDialogCancelable(!it.forceUpdate)
        }
    }

    /**
     * The show event is logged after super.showDialog, and only when a model is set.
     */
    override fun showDialog(manager: FragmentManager, tag: String?) {
        super.showDialog(manager, tag)
        versionModel?.let {
            EventStatistics.logKeyValues("Sum_UpdatePopup_Show", "Style",
                1, "Type", it.forceType)
        }
    }

    override fun initViews(view: View) {
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

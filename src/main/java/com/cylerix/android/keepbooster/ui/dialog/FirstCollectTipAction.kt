/*
 * Runs on the confirm dialog once collection ends. If the special-file tip was already seen, it
 * shows a toast. After 800 ms on the main thread, it dismisses the dialog if resumed. On the first
 * run from a clear, it marks the tip seen and shows RecoverDialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.BaseApp
import io.reactivex.functions.Action

internal class FirstCollectTipAction(private val fragment: CleanConfirmDialog) : Action {
    override fun run() {
        if (fragment.context == null || fragment.activity == null || fragment.activity!!.isFinishing) {
            return
        }
        //征集文件提示
        val isFirstCollectSpecialFile = PreferenceHelper.getInstance().getBooleanWithDefault(
            "is_first_collect_app_special_file", true
        )
        // The preference defaults to true, so the toast appears only once the flag has been
        // cleared.
        if (!isFirstCollectSpecialFile) {
            ToastUtils.showShortToast(R.string.text_find_special_file_auto_add_to_list)
        }
        BaseApp.postDelayedOnMain({
            // Checked again because the fragment may have detached or its activity finished during
            // the delay.
            if (fragment.context == null || fragment.activity == null || fragment.activity!!.isFinishing) {
                return@postDelayedOnMain
            }
            if (fragment.isResumed) {
                fragment.stopAnim()
                fragment.dismissDialog()
            }
            // The flag is cleared only on this path, so runs not from a clear leave it true.
            if (isFirstCollectSpecialFile && fragment.fromClear) {
                PreferenceHelper.getInstance()
                    .putBoolean("is_first_collect_app_special_file", false)
                if (fragment.fragmentManager != null && !fragment.activity!!.isFinishing) {
                    RecoverDialog.newInstance(0, null)
                        .showDialog(fragment.fragmentManager, "")
                }
            }
        }, 800)
    }

}

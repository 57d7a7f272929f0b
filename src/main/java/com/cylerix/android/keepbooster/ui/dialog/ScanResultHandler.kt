/*
 * Handles the end of a scan for the confirm dialog; the emitted path is not read. If files were
 * found, it opens a RecoverDialog for them and relays its completion to the dialog's callback.
 * Otherwise it shows an already-optimized toast and notifies the callback at once. In both cases
 * the dialog is dismissed 800 ms later if still resumed.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.ToastUtils
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import io.reactivex.functions.Consumer

class ScanResultHandler(
        val fragment: CleanConfirmDialog,
        private val files: ArrayList<MediaSaveInfo>
) : Consumer<String> {

    override fun accept(path: String) {
        // A detached dialog gets no recover dialog, toast, delayed dismiss or callback.
        if (fragment.isDetached) return
        if (!AdDataUtil.isEmptyCollection(this.files)) {

            val recoverDialog = RecoverDialog.newInstance(1, this.files)
            if (fragment.callback != null){
                recoverDialog.setCompleteListener(CompleteRelay(this))
            }

            if (!fragment.activity!!.isFinishing){
                recoverDialog.showDialog(fragment.fragmentManager,"")
            }
        }else{
            ToastUtils.showShortToast(R.string.whatsapp_optimize_already)
        }

        try {
            BaseApp.getHandler().postDelayed(ResumedDismissTask(this), 800L)
        }catch (e:Throwable){
            e.printStackTrace()
        }
        // Nothing to recover: notify the callback right away
        if (AdDataUtil.isEmptyCollection(this.files) && fragment.callback != null) {
            fragment.callback?.onComplete()
        }
    }

}

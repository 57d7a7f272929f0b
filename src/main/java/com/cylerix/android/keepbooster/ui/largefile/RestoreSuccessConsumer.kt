package com.cylerix.android.keepbooster.ui.largefile

import com.android.pelrivik.ad.InnovaAdUtil
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.ToastUtils
import io.reactivex.functions.Consumer

class RestoreSuccessConsumer(val activity: LargeFileVideoViewActivity) : Consumer<String> {
    override fun accept(t: String?) {
        activity.resultImagePath = t
        // Result code 2, together with the result path, tells the caller which file left the trash.
        activity.operationType = 2
        InnovaAdUtil.showInterstitialAd(activity, "Trash_Restore_Delete_Click")
        ToastUtils.showToastText(activity.getString(R.string.Trash_Restore_Restored_toast, "1"))
        activity.finish()
    }
}

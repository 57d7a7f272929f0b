/*
 * ObservableOnSubscribe that compares a given installer white list with the one bundled in assets.
 * If the assets copy has the higher version, it is stored as JSON in preferences under
 * "installer_event_white_list". It then always emits true and completes, whether or not anything
 * was saved.
 */
package com.cylerix.android.keepbooster.util

import com.alibaba.fastjson.JSON
import com.cylerix.android.keepbooster.data.net.model.InstallerWhiteList
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * 检查新的规则 并更新
 */
internal class InstallerWhiteListSaver<T>(private val whiteList: InstallerWhiteList?) : io.reactivex.ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Boolean>) {
        val assetWhiteList = InstallerWhiteListManager.loadWhiteListFromAssets()
        // A missing list or version counts as 0. Example: a null given list and assets version 3
        // is saved; versions 3 and 3 are not, since the comparison is strict.
        if ((whiteList?.version ?: 0L) < (assetWhiteList?.version
                        ?: 0L) && assetWhiteList != null) {
            PreferenceHelper.getInstance().putString("installer_event_white_list", JSON.toJSONString(assetWhiteList))
        }
        emitter.onNext(true)
        emitter.onComplete()
    }

}

/*
 * An RxJava map step that ignores its input and always returns true. It parses the white list
 * under listKey and hands the result to InstallerWhiteListManager. When parsing yields a list, it
 * saves it as JSON under installer_event_white_list.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.InstallerWhiteList
import com.pelrivik.android.base.utils.PreferenceHelper

class InstallerWhiteListSaver2(
        private val listKey: String) : io.reactivex.functions.Function<Any?, Any?> {

    @kotlin.Throws(java.lang.Exception::class)
    override fun apply(boolean: Any): Boolean {
        val whiteList: InstallerWhiteList? = InstallerWhiteListManager.parseWhiteList(listKey)
        InstallerWhiteListManager.updateWhiteList(whiteList)
        // A null parse result still reaches updateWhiteList, but the previously saved JSON is
        // kept.
        if (whiteList != null) {
            PreferenceHelper.getInstance()
                    .putString("installer_event_white_list",
                            com.alibaba.fastjson.JSON.toJSONString(whiteList)
                           )
        }
        return true
    }

}

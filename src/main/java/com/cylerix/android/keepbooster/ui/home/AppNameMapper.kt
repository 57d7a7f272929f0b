/*
 * Second map step of HomePresenter2.loadAppList: builds one social app info object per package
 * name from SocialAppListLoader, keeping the input order.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.util.SocialAppManager
import io.reactivex.functions.Function

/**
 * 获取社交应用信息
 */
object AppNameMapper : Function<Any?, Any?> {
    override fun apply(rawList: Any): Any? {
        val rawList = rawList as List<String>?
        val result = ArrayList<Any?>()
        // A null or empty input returns an empty list, never null.
        if (rawList != null && !rawList.isEmpty()) {
            for (v in rawList) {
                val app = SocialAppManager.getInstance().buildSocialAppInfo(v)
                result.add(app)
            }
            result.size
        }
        return result
    }
}

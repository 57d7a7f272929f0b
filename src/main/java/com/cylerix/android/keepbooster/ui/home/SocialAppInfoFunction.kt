/*
 * Second step of the social-app chain: turns a package name into a SocialAppInfo whose size is
 * that package's special-trash size. It remembers the name, so later runs reuse it. An empty name
 * yields an empty string, which the presenter ignores.
 */
package com.cylerix.android.keepbooster.ui.home

import android.text.TextUtils
import com.cylerix.android.keepbooster.util.SocialAppManager
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Function

object SocialAppInfoFunction: Function<Any, Any> {
    override fun apply(pkgName: Any): Any {
        if (TextUtils.isEmpty(pkgName as String)) {
            return ""
        }
        PreferenceHelper.getInstance().putString(
            "main_show_social_app_package_name",
            pkgName
        )
        val entity = SocialAppManager.getInstance().buildSocialAppInfo(pkgName)
        val social = SocialAppManager.getInstance().buildAppSpecialTrash(pkgName)

        entity.size = social.getSize()
        return entity
    }
}

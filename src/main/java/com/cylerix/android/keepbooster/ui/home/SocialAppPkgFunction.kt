/*
 * First step of the social-app chain: picks one package to show and ignores its input. A
 * remembered package that is still installed wins. Otherwise the cached or library social list is
 * narrowed to supported, installed packages, and the one with the largest special-trash size is
 * chosen. An empty string means nothing to show.
 */
package com.cylerix.android.keepbooster.ui.home

import android.text.TextUtils
import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.SocialAppManager
import com.cylerix.android.keepbooster.util.filterInstalledPackages
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Function

object SocialAppPkgFunction: Function<Any, Any> {
    override fun apply(input: Any): Any {
        val lastPackageName = PreferenceHelper.getInstance().getStringOrDefault(
            "main_show_social_app_package_name",
            ""
        )
        if (!TextUtils.isEmpty(lastPackageName)) {
            if (AppInstallReceiver.isInstalled(lastPackageName)) {
                return lastPackageName?:""
            }
            // A remembered package that is no longer installed is forgotten, so the list search
            // runs instead.
            PreferenceHelper.getInstance().remove("main_show_social_app_package_name")
        }

        var packageNameList: MutableList<String>? =
            SocialAppManager.getInstance().getCachedSocialAppList()
        // Falls back to the library only when the cache is empty.
        if (AdDataUtil.isEmptyCollection(packageNameList)) {
            packageNameList = SocialAppManager.getInstance().getSocialAppLibrary()
        }
        if (AdDataUtil.isEmptyCollection(packageNameList)) {
            return ""
        }
        packageNameList = filterInstalledPackages(SocialAppManager.getInstance().filterSupportedPackages(packageNameList))
            .toMutableList()
        if (packageNameList.isNullOrEmpty()) {
            filterInstalledPackages(AppSpecialClean.getAllPkgName())
            return ""
        }

        val data = mutableListOf<AppSpecialTrash>()
        for (pkg in packageNameList) {
            data.add(SocialAppManager.getInstance().buildAppSpecialTrash(pkg))
        }
        // Example: sizes 10 and 30 pick the second package; on a tie, maxByOrNull keeps the first.
        val max = (data.maxByOrNull { it.getSize() })?.pkgName
        if (AdDataUtil.isEmptyText(max)){
            return ""
        }
        return max?:""
    }
}

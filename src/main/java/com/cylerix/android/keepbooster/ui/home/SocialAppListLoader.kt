/*
 * First map step of HomePresenter2.loadAppList: builds at most three package names. It prefers the
 * cached social app list and falls back to the library when that is null or empty. It keeps
 * supported, installed entries and pads with installed special-clean packages when fewer than
 * three remain.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.util.SocialAppManager
import com.cylerix.android.keepbooster.util.filterInstalledPackages
import io.reactivex.functions.Function

/**
 * 加载功能列表
 */
object SocialAppListLoader : Function<Any?, Any?> {
    override fun apply(integer: Any): Any? {
        (integer as Number).toInt()
        val mgr = SocialAppManager.getInstance()
        var libRaw = mgr.getCachedSocialAppList()
        SocialAppManager.getSimCountry()
        if (libRaw != null) {
            libRaw.size
            for (code in libRaw) {
            }
        }
        if (libRaw == null || libRaw.isEmpty()) {
            libRaw = SocialAppManager.getInstance().getSocialAppLibrary()
            if (libRaw != null) {
                for (code in libRaw) {
                }
            }
        }
        val result = filterInstalledPackages(SocialAppManager.getInstance().filterSupportedPackages(libRaw))
        for (raw in result) {
        }
        // Example: results [X, Y] and special packages [Y, Z, W] give [X, Y, Z, W]; Y is not
        // repeated, and the cap below trims the list to [X, Y, Z].
        if (result.size < 3) {
            result.size
            val packageNameSet = HashMap<String, String>()
            for (pkgName in result) {
                packageNameSet.put(pkgName, pkgName)
            }
            val specialPackages = filterInstalledPackages(AppSpecialClean.getAllPkgName())
            for (raw in specialPackages) {
                if (!packageNameSet.containsKey(raw)) {
                    result.add(raw)
                } else {
                    packageNameSet[raw]
                }
            }
        }
        for (raw in result) {
        }
        // Copies the first three entries into a new list instead of returning a subList view.
        if (result.size > 3) {
            val list = ArrayList<String>()
            list.addAll(result.subList(0, 3))
            return list
        }
        return result
    }
}

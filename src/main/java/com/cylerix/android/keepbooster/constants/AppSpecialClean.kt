package com.cylerix.android.keepbooster.constants

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AggregationCacheManager

/**
 * Apps that have a dedicated clean page. Their media folders come from the aggregation path
 * library, so an app the library does not know has no paths.
 */
enum class AppSpecialClean(val pkgName: String, val appName: String, val iconId: Int) {
    WhatsApp("com.whatsapp", "WhatsApp", R.drawable.ic_logo_whatsapp),
    /**
     * Shares the WhatsApp icon, while both TikTok entries share the name "TikTok", so neither name
     * nor icon identifies one entry.
     */
    WhatsAppBusiness("com.whatsapp.w4b", "WhatsApp Business", R.drawable.ic_logo_whatsapp),
    TikTok("com.zhiliaoapp.musically", "TikTok", R.drawable.ic_install_default),
    TikTok2("com.ss.android.ugc.trill", "TikTok", R.drawable.ic_install_default),
    Facebook("com.facebook.katana", "Facebook", R.drawable.ic_install_default),
    Messenger("com.facebook.orca", "Messenger", R.drawable.ic_install_default),
    Instagram("com.instagram.android", "Instagram", R.drawable.ic_install_default),
    Telegram("org.telegram.messenger", "Telegram", R.drawable.ic_install_default),
    Line("jp.naver.line.android", "LINE", R.drawable.ic_install_default),
    WeChat("com.tencent.mm", "WeChat", R.drawable.ic_install_default),
    Viber("com.viber.voip", "Viber", R.drawable.ic_install_default),
    Snapchat("com.snapchat.android", "Snapchat", R.drawable.ic_install_default),
    KakaoTalk("com.kakao.talk", "KakaoTalk", R.drawable.ic_install_default),
    Imo("com.imo.android.imoim", "imo", R.drawable.ic_install_default);

    /**
     * Every library path of this app.
     */
    val paths: Array<String?>
        get() = AggregationCacheManager.instance.getPathsForPackage(pkgName)?.toTypedArray() ?: emptyArray()

    /**
     * The library paths whose stored types include type, for example "2" for video.
     */
    fun getPaths(type: String): Array<String?> {
        val manager = AggregationCacheManager.instance
        // Null paths are skipped, and so are paths with no stored types.
        return paths.filter { path ->
            path != null && manager.getSpPathTypes(pkgName, path)?.contains(type) == true
        }.toTypedArray()
    }

    companion object {
        @JvmStatic
        fun getAllPkgName(): List<String> = values().map { it.pkgName }

        /**
         * The fixed name of a listed package, or an empty string for any other package.
         */
        @JvmStatic
        fun getAppName(pkgName: String?): String = values().firstOrNull { it.pkgName == pkgName }?.appName ?: ""
    }
}

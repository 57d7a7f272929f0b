/*
 * Holds fixed lists of Android package names and hands them out through getters, so other code can
 * match installed or listed apps against them. All lists are read-only Kotlin Lists built once,
 * when the object is first used. The getters return the stored list itself, not a copy, so every
 * caller shares the same instance.
 */
package com.cylerix.android.keepbooster.util

object AppBlacklist {
    /**
     * Package names returned by getOwnPackages; order is kept as written, and a lookup against it
     * is a linear scan.
     */
    private val ownPackages = listOf(
        "com.cylerix.android.keepclean",
        "com.cylerix.android.keepclean.lite",
        "com.cylerix.android.phonecleaner",
        "com.pelrivik.android.keeplock",
        "com.cylerix.android.keepsecure",
        "com.cylerix.android.keepfile",
        "com.cylerix.android.keepdrop",
        "com.cylerix.android.keepclean.cn",
        "com.cylerix.android.keepbooster",
        "com.junk.new.bible.pal",
    )

    /**
     * Contains every entry of ownPackages except com.cylerix.android.phonecleaner, plus further
     * packages.
     */
    private val commonAppPackages = listOf(
        "com.syvitia.android.wegamers",
        "com.cylerix.android.kidstime",
        "com.cylerix.android.dearcall",
        "com.syvitia.android.iggchat",
        "com.vpnova.android",
        "com.cylerix.android.note",
        "com.cylerix.android.battery",
        "com.cylerix.android.smartoclock",
        "com.pelrivik.android.keeplock",
        "com.cylerix.android.keepclean",
        "com.cylerix.android.keepclean.lite",
        "com.cylerix.android.keepfile",
        "com.cylerix.android.keepsecure",
        "com.appinnova.android.livephoto",
        "com.cylerix.android.keepdrop",
        "com.cylerix.android.keepclean.cn",
        "com.cylerix.android.weather",
        "com.cylerix.android.skylauncher",
        "com.cylerix.android.phoneclean",
        "com.junk.new.bible.pal",
        "com.cylerix.android.keepbooster",
    )

    private val gamePackages = listOf(
        "com.syvitia.android.lordsmobile",
        "com.syvitia.ios.lordsmobile",
        "com.syvitia.android.lordsmobilevn",
        "com.syvitia.ios.lordsmobilevn",
        "com.syvitia.lordsmobile.huawei",
        "com.syvitia.samsung.lordsmobile",
        "com.syvitia.android.lordsmobile_cn",
        "com.syvitia.amazon.lordsmobile",
        "com.syvitia.android.lordsmobile_tw",
        "com.syvitia.ios.lordsonlinetw",
    )

    /**
     * Package names of app stores, returned by getAppStorePackages for callers that need to
     * recognise store apps by package.
     */
    private val appStorePackages = listOf(
        "com.android.vending",
        "com.bbk.appstore",
        "com.oppo.market",
        "com.huawei.appmarket",
        "com.sec.android.app.samsungapps",
        "com.xiaomi.market",
    )

    /**
     * Each getter is static for Java callers and returns the same list on every call.
     */
    @JvmStatic
    fun getOwnPackages(): List<String> = ownPackages

    @JvmStatic
    fun getCommonAppPackages(): List<String> = commonAppPackages

    @JvmStatic
    fun getAppStorePackages(): List<String> = appStorePackages
}

/*
 * Keeps an in-memory list of package names, read through isWhiteListed. The list is filled from
 * the JSON cached in preferences under installer_event_white_list or from a list passed to
 * updateWhiteList; loadWhiteListFromAssets only returns its parsed result. All JSON goes through
 * parseWhiteListJson, which builds an InstallerWhiteList from a version and a library array. A
 * volatile initialized flag lets loadWhiteListIfEmpty do its work once, until setInitialized
 * clears the flag. When no cached JSON exists, that work is an asynchronous
 * InstallerWhiteListFetcher run rather than a direct fill.
 */
package com.cylerix.android.keepbooster.util

import android.text.TextUtils
import com.cylerix.android.keepbooster.data.net.model.InstallerWhiteList
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList

object InstallerWhiteListManager {
    @JvmStatic
    val whiteList = CopyOnWriteArrayList<String>()
    @Volatile
    private var initialized: Boolean = false

    @JvmStatic
    fun loadWhiteListFromAssets(): InstallerWhiteList? {
        var rInputStream: InputStream? = null
        // Reads the asset in 4096-byte chunks into memory and then parses it; the result goes to
        // the caller and is not copied into whiteList. Any failure while opening, reading or
        // parsing yields null, and the stream is closed in finally either way.
        return try {
            rInputStream = BaseApp.getInstance().context.assets.open("installer_whitelist_library.json")
            var count = 0
            val buf = ByteArray(4096)
            val content = ByteArrayOutputStream()
            while (rInputStream.read(buf).also { count = it } != -1) {
                content.write(buf, 0, count)
            }
            val whiteList = content.toString()
            parseWhiteListJson(whiteList)
        } catch (e: Throwable) {
            null
        } finally {
            try {
                rInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }

    @JvmStatic
    fun parseWhiteList(json: String): InstallerWhiteList? {
        return parseWhiteListJson(json)
    }

    @JvmStatic
    fun init() {
        loadWhiteListIfEmpty()
    }

    @JvmStatic
    fun updateWhiteList(list: InstallerWhiteList?) {
        // A null list is ignored; otherwise the contents are replaced wholesale, and the version
        // field is not kept.
        if (list != null) {
            val whiteList = list.library
            this.whiteList.clear()
            this.whiteList.addAll(whiteList)
        }
    }

    @JvmStatic
    fun setInitialized(initialized: Boolean) {
        InstallerWhiteListManager.initialized = initialized
    }

    /**
     * Expects an object with a numeric version and a string array named library; for example,
     * {"version": 3, "library": ["a.b"]} gives version 3 and one package. A missing key, a wrong
     * type or unparsable text lands in the catch and returns null.
     */
    private fun parseWhiteListJson(json: String?): InstallerWhiteList? {
        return try {
            val rootJson =
                JSONObject(json)
            val installerWhiteList =
                InstallerWhiteList()
            installerWhiteList.version = rootJson.getLong("version")
            val library = CopyOnWriteArrayList<String>()
            val libraryArray = rootJson.getJSONArray("library")
            if (libraryArray != null) {
                val length = libraryArray.length()
                for (i in 0 until length) {
                    val pkg = libraryArray.getString(i)
                    library.add(pkg)
                }
            }
            installerWhiteList.library = library
            installerWhiteList
        } catch (e: Throwable) {
            null
        }

    }

    @JvmStatic
    fun loadWhiteListFromCache() {
        val json = PreferenceHelper.getInstance().getString("installer_event_white_list", null)
        try {
            // Parsing happens on the calling thread. The result, null when nothing is cached or
            // the JSON fails to parse, is handed to InstallerWhiteListSaver on an io thread, and
            // WhiteListResetConsumer and LogErrorConsumer receive the outcome.
            val cacheWhiteList = parseWhiteListJson(json)
            Observable.create(InstallerWhiteListSaver<Any>(cacheWhiteList))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(WhiteListResetConsumer.INSTANCE, LogErrorConsumer)
        } catch (e: Throwable) {
        }

    }

    private fun loadWhiteListIfEmpty() {
        // The flag is set before any loading starts, so later calls do not retry a failed or
        // still-running load until setInitialized(false) is called.
        if (initialized) {
            return
        }
        initialized = true
        val json = PreferenceHelper.getInstance().getString("installer_event_white_list", null)
        // An absent or empty cache starts InstallerWhiteListFetcher on an io thread and delivers
        // its results on the main thread. This method returns before the fetch finishes and leaves
        // whiteList as it was.
        if (TextUtils.isEmpty(json)) {
            // nothing cached yet: load the list asynchronously
            Observable.just(1)
                .flatMap(InstallerWhiteListFetcher(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ResetOnSuccessConsumer,
                    ResetOnErrorConsumer
                )
        } else {
            // A cached string that fails to parse leaves whiteList unchanged.
            val cacheWhiteList = parseWhiteListJson(json)
            if (cacheWhiteList != null) {
                val whiteList = cacheWhiteList.library
                this.whiteList.clear()
                this.whiteList.addAll(whiteList)
            }
        }
    }

    @JvmStatic
    fun isWhiteListed(pkg: String?): Boolean {
        if (TextUtils.isEmpty(pkg)) {
            return false
        }
        // After the first attempt this load does nothing, and a fetch it starts has not finished
        // by the next line, so a listed package can still get false here.
        if (whiteList.isEmpty()) {
            loadWhiteListIfEmpty()
        }
        return pkg != null && whiteList.contains(pkg)
    }
}

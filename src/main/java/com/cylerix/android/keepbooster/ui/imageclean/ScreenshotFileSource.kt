package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.util.CleanUtils
import java.io.File

/**
 * 扫描文件 列表
 *
 */
internal object ScreenshotFileSource : io.reactivex.k_2<ArrayList<File>> {
    override fun a(emitter: io.reactivex.j_2<ArrayList<File>>) {
        var list = ArrayList<File>()
        try {
            val root = com.pelrivik.android.base.common.BaseConstants.SDCARD_ROOT
            // Falls back to the Pictures folder only when the DCIM folder gives no files; both are
            // never merged.
            list = CleanUtils.getFiles("$root/DCIM/Screenshots")
            if (list.size == 0) {
                list = CleanUtils.getFiles("$root/Pictures/Screenshots")
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            list = ArrayList()
        }
        emitter.onNext(list)
        emitter.onComplete()
    }
}

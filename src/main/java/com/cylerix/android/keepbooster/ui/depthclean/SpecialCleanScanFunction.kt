/*
 * Scans media of types 2 and 4 into the presenter's mediaHolder. It covers each installed app
 * listed in AppSpecialClean, then the camera directory. Unless the presenter has finished, it
 * sorts both lists by age, waits one second, and reports both type sizes. The input Int is
 * returned unchanged, so this step passes its value straight through.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.command.TrashSizeEvent

internal class SpecialCleanScanFunction(private val presenter: IntelligentPresenter) : io.reactivex.functions.Function<Int, Int> {
    override fun apply(t: Int): Int {
        for (special in AppSpecialClean.values()) {
            if (AppInstallReceiver.isAppAvailable(special.pkgName)) {
                val typeStr2 = 2.toString()
                val typeStr4 = 4.toString()
                // The package name and app label are passed along, so each result can be tied to
                // its app; apps that are not available are skipped.
                presenter.mediaHolder.scanPaths(special.getPaths(typeStr2), special.pkgName, AppInstallReceiver.getAppName(special.pkgName), 2)
                presenter.mediaHolder.scanPaths(special.getPaths(typeStr4), special.pkgName, AppInstallReceiver.getAppName(special.pkgName), 4)
            }
        }

        val cameraPath = arrayOf<String?>(PathConstants.cameraDir)
        // The camera directory has no owning app, so package and name are null and only types 2
        // and 4 are kept.
        presenter.mediaHolder.scanPathsFiltered(cameraPath, null, null, intArrayOf(2, 4))
        if (!presenter.isFinished) {
            IntelligentPresenter.sortMediaByAge(presenter, presenter.mediaHolder.getMediaList(2))
            IntelligentPresenter.sortMediaByAge(presenter, presenter.mediaHolder.getMediaList(4))
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // isFinished is checked again because the presenter may finish during the one-second
            // wait. With type2Size 300 and type4Size 200, two events are posted and totalSize
            // grows by 500.
            if (!presenter.isFinished) {
                presenter.postEvent(TrashSizeEvent(presenter.mediaHolder.type2Size, true))
                presenter.postEvent(TrashSizeEvent(presenter.mediaHolder.type4Size, true))
                presenter.totalSize += presenter.mediaHolder.type2Size + presenter.mediaHolder.type4Size
            }
        }
        return t
    }
}

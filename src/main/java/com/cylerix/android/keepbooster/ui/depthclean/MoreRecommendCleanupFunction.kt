/*
 * Runs as an Rx map step. It scans the download directory and then the Bluetooth directory, sums
 * the totals of both scanners, and reports the sum to the presenter as the result of step 4. The
 * input value passes through unchanged. Short sleeps separate the scans and the report, and any
 * exception from a sleep is ignored.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.constants.PathConstants
import java.io.File

internal class MoreRecommendCleanupFunction(private val mPresenter: MoreRecommendPresenter) : io.reactivex.functions.Function<Int, Int> {

    override fun apply(t: Int): Int {
        mPresenter.getDownloadScanner().scanDirectories(arrayOf(PathConstants.downloadDir), null, File(PathConstants.downloadDir).name)
        try {
            Thread.sleep(50)
        } catch (e: Exception) {
        }

        mPresenter.getBluetoothScanner().scanDirectories(arrayOf(PathConstants.bluetoothDir), null, File(PathConstants.bluetoothDir).name)
        try {
            Thread.sleep(1)
        } catch (e: Exception) {
        }

        val resultSize = (mPresenter.getDownloadScanner().totalSize
                + mPresenter.getBluetoothScanner().totalSize)
        mPresenter.updateStepResult(4, resultSize, 0)

        try {
            Thread.sleep(100)
        } catch (e: Exception) {
        }
        return t
    }
}

/*
 * Reports the timed task's total size and file count as the result of step 2 when that task and
 * its size exist, then always marks step 2 complete.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class MoreRecommendStepTwo(private val mPresenter: MoreRecommendPresenter) : Runnable {

    override fun run() {
        mPresenter.getTimedTask()?.totalSize?.toLong()?.let { time ->
            mPresenter.getTimedTask()?.run {
                mPresenter.updateStepResult(2, time, fileCount)
            }
        }
        mPresenter.onStepComplete(2)
    }
}

/*
 * Reports the counted task's total size and count as the result of step 0 when they are available,
 * then marks step 0 complete whether or not a result was reported.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class MoreRecommendStepZero(private val mPresenter: MoreRecommendPresenter) : Runnable {

    override fun run() {
        mPresenter.getCountedTask()?.run {
            val taskCount = count
            mPresenter.getCountedTask()?.totalSize?.let {
                mPresenter.updateStepResult(0, it.toLong(), taskCount)
            }
        }
        mPresenter.onStepComplete(0)
    }
}

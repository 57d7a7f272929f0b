package com.cylerix.android.keepbooster.ui.depthclean

internal class IntelligentAccumulateRunnable(private val mPresenter: IntelligentPresenter) : Runnable {

    override fun run() {
        // Adds the count from the current pass into the running total before the scan state is
        // reset to 0.
        val totalCount = mPresenter.getTotalCount() + mPresenter.getCurrentCount()
        mPresenter.setTotalCount(totalCount)
        mPresenter.updateScanState(0)
    }
}

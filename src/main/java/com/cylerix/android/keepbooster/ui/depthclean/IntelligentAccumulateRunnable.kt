/*
 * Adds the presenter's additional size to its running total through the static accessors, then
 * reports scan item 0 as completed.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class IntelligentAccumulateRunnable(private val mPresenter: IntelligentPresenter) : Runnable {

    override fun run() {
        val totalCount = IntelligentPresenter.getTotalSize(mPresenter) + mPresenter.getAdditionalSize()
        IntelligentPresenter.setTotalSize(mPresenter, totalCount)
        mPresenter.onScanItemCompleted(0)
    }
}

/*
 * On each emitted value, marks step 4 complete and ignores the value itself.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class MoreRecommendStepFourConsumer(private val mPresenter: MoreRecommendPresenter) : io.reactivex.functions.Consumer<Int> {

    override fun accept(t: Int) {
        mPresenter.onStepComplete(4)
    }
}

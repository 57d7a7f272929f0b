/*
 * On any stream error, marks step 4 complete anyway, just as the success consumer does.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class MoreRecommendErrorConsumer(private val mPresenter: MoreRecommendPresenter) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        mPresenter.onStepComplete(4)
    }
}

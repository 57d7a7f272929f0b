/*
 * On a Boolean item this marks step 1 of MoreRecommendPresenter complete; the value is ignored,
 * and a non-Boolean item throws ClassCastException.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class StepOneConsumer : io.reactivex.functions.Consumer<Any> {
    private final var presenter: MoreRecommendPresenter;

    public constructor(presenter: MoreRecommendPresenter) : super() {
        this.presenter = presenter
    }

    override fun accept(t: Any) {
        val it: Boolean = t as Boolean
        this.presenter.onStepComplete(1)
    }
}

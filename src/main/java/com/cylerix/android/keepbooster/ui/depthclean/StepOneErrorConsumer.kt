/*
 * Error handler that still marks step 1 complete, so the step ends the same way on failure as on
 * success; the Throwable is cast but not otherwise used.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal class StepOneErrorConsumer : io.reactivex.functions.Consumer<Any> {
    private final var presenter: MoreRecommendPresenter;

    public constructor(presenter: MoreRecommendPresenter) : super() {
        this.presenter = presenter
    }

    override fun accept(t: Any) {
        val it: Throwable = t as Throwable
        this.presenter.onStepComplete(1)
    }
}

/*
 * Click callback that hands the stored flowType and scanMode to HomePresenter.launchScanFlow when
 * invoked.
 */
package com.cylerix.android.keepbooster.ui.home

internal class MainFragmentDelayedTask(
    private val presenter: HomePresenter,
    flag: Boolean,
    private val flowType: Int,
    private val scanMode: Int
) : ClickListener {

    override fun onClick() {
        presenter.launchScanFlow(flowType, scanMode)
    }
}

/*
 * Runs one of two startup jobs for a HomePresenter, chosen by the id passed in. Job 0 refreshes
 * the event filter lists and the config, then queues follow-up steps, while job 1 loads social app
 * info. Both skip their work once the presenter's view is finished, and any other id throws
 * NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.util.ConfigHelper
import com.pelrivik.android.base.BaseApp
import com.android.skyunion.statistics.EventFilterManager

class StartupTask(
    val config: Int,
    p: HomePresenter,
) : Runnable {
    private val taskId: Int
    private val owner: HomePresenter

    init {
        taskId = config
        owner = p
    }

    override fun run() {
        when (taskId) {
            0 -> {
                if (!owner.isViewFinished) {
                    EventFilterManager.getInstance().updateAllLists()
                    ConfigHelper.getInstance()!!.checkAndUpdate()
                    // Four ActionRunnable steps go to the main thread 200 ms apart, at 1000, 1200,
                    // 1400 and 1600 ms, so they run in the order 0 to 3.
                    BaseApp.postDelayedOnMain(ActionRunnable(0, owner), 1000L)
                    BaseApp.postDelayedOnMain(ActionRunnable(1, owner), 1200L)
                    BaseApp.postDelayedOnMain(ActionRunnable(2, owner), 1400L)
                    BaseApp.postDelayedOnMain(ActionRunnable(3, owner), 1600L)
                }
            }
            1 -> {
                if (!owner.isViewFinished) {
                    owner.loadSocialAppInfo()
                }
            }
            else -> throw NullPointerException()
        }
    }
}

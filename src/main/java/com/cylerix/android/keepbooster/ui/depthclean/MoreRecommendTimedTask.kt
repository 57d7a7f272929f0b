/*
 * Wraps a runnable in a TimedTask for the more-recommend presenter.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.ui.depthclean.apkclean.TimedTask

class MoreRecommendTimedTask internal constructor(presenter: MoreRecommendPresenter, runnable: Runnable) :
        TimedTask(runnable)

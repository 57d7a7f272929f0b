/*
 * Wraps a runnable in a CountedTask for the more-recommend presenter.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.ui.depthclean.apkclean.CountedTask

class MoreRecommendCountedTask internal constructor(presenter: MoreRecommendPresenter, runnable: Runnable) :
        CountedTask(runnable)

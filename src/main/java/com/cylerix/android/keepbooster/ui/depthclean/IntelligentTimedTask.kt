/*
 * Wraps a runnable in a TimedTask for the intelligent scan presenter.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.ui.depthclean.apkclean.TimedTask

class IntelligentTimedTask internal constructor(presenter: IntelligentPresenter, runnable: Runnable) :
        TimedTask(runnable)

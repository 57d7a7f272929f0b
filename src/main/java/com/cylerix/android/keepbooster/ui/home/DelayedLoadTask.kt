/*
 * Runnable that reloads HomePresenter2's social app list, skips the work when the host activity is
 * gone or finishing, and swallows OutOfMemoryError.
 */
package com.cylerix.android.keepbooster.ui.home

/**
 * 加载功能列表任务
 */
class DelayedLoadTask(private val presenter: HomePresenter2) : Runnable {
    override fun run() {
        if (HomePresenter2.checkViewDestroyed(presenter)) {
            return
        }
        try {
            presenter.loadAppList()
        } catch (ignored: OutOfMemoryError) {
            // 内存溢出
        }
    }
}

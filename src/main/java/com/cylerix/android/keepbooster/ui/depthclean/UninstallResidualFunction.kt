/*
 * Rx mapping step that finds leftover data from uninstalled apps, stores the result on the
 * presenter and reports its total size as step 3 of MoreRecommendPresenter.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.model.AppInfo
import com.pelrivik.android.base.utils.DeviceUtils

internal class UninstallResidualFunction : io.reactivex.functions.Function<Any, Any> {
    private final var presenter: MoreRecommendPresenter;

    public constructor(presenter: MoreRecommendPresenter) : super() {
        this.presenter = presenter
    }

    override fun apply(t: Any): Any {
        // The installed-app map is built on the first call and reused by later calls.
        if (this.presenter.appMap == null) {
            this.presenter.appMap = DeviceUtils.getInstalledAppsMap(this.presenter.context)
        }
        val scanner: TrashScanner = TrashScanner.getInstance()
        val appMap = this.presenter.appMap
        // If the map or the key is missing, null is passed as the app list.
        this.presenter.uninstallResidual = scanner.getUninstallResidual(
            AppConstants.UNINSTALL_RESIDUAL_KEY,
            appMap?.getOrDefault("no_system_app_key", null) as MutableList<AppInfo>?,
            true
        )
        var size: Long
        val residual = this.presenter.uninstallResidual
        if (residual != null) {
            size = residual.totalSize
        } else {
            size = 0.toLong()
        }
        // The step pauses 100 ms before it reports; an exception during the pause is swallowed and
        // the report still goes out.
        try {
            Thread.sleep(100.toLong())
        } catch (e: Exception) {
        }
        // The count is always reported as 0; only the size is tracked for this step.
        this.presenter.updateStepResult(3, size, 0)
        return true
    }
}

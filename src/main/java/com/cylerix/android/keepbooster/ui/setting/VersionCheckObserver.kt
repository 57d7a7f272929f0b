/*
 * Observes the app's own version-check response. On success it caches the version data as JSON and
 * then routes on whether the version is the latest and on updateMethod. On error it shows a
 * network-error toast and hides the loading dialog.
 */
package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.util.ToastUtils
import com.syvitia.libs.statistics.GsonHolder
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

// 简单的版本检测 观察者
class VersionCheckObserver(private val activity: AboutActivity) : Observer<Any> {
    override fun onError(e: Throwable) {
        e.printStackTrace();
        // Each outcome below hides the loading dialog itself, because onComplete does nothing.
        ToastUtils.showToastText(activity.getString(R.string.Network_Error))
        AboutActivity.getLoadingDialog(activity)?.dismiss()
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: Any) {
        // An unchecked cast: a value of any other type throws a ClassCastException here instead of
        // reaching onError.
        val model = value as ResponseModel<VersionModel?>
        val data = model.data
        // Null data skips every branch, so the loading dialog is not dismissed in that case.
        if (data != null) {
            // A failure while caching the JSON is only logged, so the update handling below still
            // runs.
            try {
                PreferenceHelper.getInstance()
                    .putString("KEY_LAST_VERSION_DATA", GsonHolder.getGson().toJson(data))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (!data.isLastest) {
                when (data.updateMethod) {
                    1 -> {
                        // Method 1 hands over to handleVersionModel and does not dismiss the
                        // loading dialog here.
                        AboutActivity.handleVersionModel(activity, data)
                    }
                    2, 4 -> {
                        // Methods 2 and 4 show the simple update dialog before hiding the loading
                        // dialog.
                        AboutActivity.showUpdateDialog(activity, data)
                        AboutActivity.getLoadingDialog(activity)?.dismiss()
                    }
                    else -> {
                        // Any other method only hides the loading dialog without prompting.
                        AboutActivity.getLoadingDialog(activity)?.dismiss()
                    }
                }
            } else {
                // The version is already the latest, so the user gets an up-to-date toast.
                ToastUtils.showToastText(activity.getString(R.string.Updated))
                AboutActivity.getLoadingDialog(activity)?.dismiss()
            }
        }
    }
}

/*
 * Rx source that calls PermissionUtils.getMinVersion on the activity, then emits a single 0 and
 * completes, so subscribers see exactly one value.
 */
package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.util.PermissionUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CacheClearEmitter constructor(
    private val activity: SettingActivity
) : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        PermissionUtils.getMinVersion(activity)

        emitter.onNext(0)
        emitter.onComplete()
    }
}

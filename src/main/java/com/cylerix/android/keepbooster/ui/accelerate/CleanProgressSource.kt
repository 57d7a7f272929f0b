/*
 * Kills the background processes of every app in the activity's kill list, then emits one
 * freed-memory figure computed from available memory before and after, and completes.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.killBackgroundProcess
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Random

internal class CleanProgressSource<T>(private val activity: AccelerateCleaningActivity) :
    ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val before = DeviceUtils.getAvailMemGb(activity)
        activity.killList?.forEach {
            it?.packageName?.let { killBackgroundProcess(activity, it) }
        }

        val now = DeviceUtils.getAvailMemGb(activity)
        val manager = TrashScanner.getInstance()

        // Freed memory scaled by 1024; a small random amount when nothing measurable was freed
        var result = ((now - before) * 1024).toInt()
        // Example: 2.10 GB before and 2.15 GB after gives 51, which is under 100 and becomes 255;
        // a drop or no change gives a random value from 10 to 99.
        if (result <= 0) {
            result = Random().nextInt(90) + 10
        } else {
            if (result < 100) {
                result *= 5
            }
        }

        emitter.onNext(result)
        emitter.onComplete()
    }

}

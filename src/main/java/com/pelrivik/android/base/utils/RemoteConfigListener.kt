/*
 * Handles the result of each fetchAndActivate started by RemoteConfigUtils.init. Only on success
 * does it refresh the in-memory caches and copy config values into preferences.
 */
package com.pelrivik.android.base.utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

@Suppress("DEPRECATION")
internal object RemoteConfigListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val remoteconfig = RemoteConfigUtils

            // 拉取到数据
            remoteconfig.getAdPositionMode()
            remoteconfig.isReloading1hControl(true)
            remoteconfig.cachePushLoadingTime()
            remoteconfig.cacheHomeLoadingTime()
            remoteconfig.cachePushShakeControl()
            // true skips the one-hour cache, so the newly activated value replaces the old one.
            remoteconfig.getControlGy(true)
            remoteconfig.getTimeChange(true)
            RemoteConfigUtils.cacheLuckyControl()//控制是否显示LuckyBox
            RemoteConfigUtils.cachePushChargeControl()//充电push开关
            RemoteConfigUtils.cacheAdCdTime()
        }
    }
}

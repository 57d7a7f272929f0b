/*
 * Handles a successful battery-save white-list response. Only a non-empty, successful model with
 * data is cached under its key, together with the current time.
 * HomePresenter.refreshBatterySaveWhiteList compares that time against seven days before fetching
 * again.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer

object BatterySaveWhiteListConsumer : Consumer<Any> {
    override fun accept(e: Any) {
        val data = e as BatterySaveListModel
        if (!AdDataUtil.isEmpty(data) && data.success && !AdDataUtil.isEmptyCollection(
                data.data
            )
        ) {
            PreferenceHelper.getInstance()
                .putSerializable("battery_save_white_list", data)
            PreferenceHelper.getInstance().putLong(
                "to_net_battery_save_white_list_time",
                System.currentTimeMillis()
            )
        }
    }
}

/*
 * Handles a successful competition-list response. A model that is non-empty, successful and
 * carries data is cached, and the current time is stored beside it.
 * HomePresenter.refreshCompetitionList reads that time to decide when to fetch again.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.functions.Consumer

object CompetitionListConsumer : Consumer<Any> {
    override fun accept(e: Any) {
        val data = e as CompetitionListModel
        if (!AdDataUtil.isEmpty(data)
            && data.success && !AdDataUtil.isEmptyCollection(data.data)
        ) {
            PreferenceHelper.getInstance()
                .putSerializable("competition_list", data)
            PreferenceHelper.getInstance().putLong(
                "to_net_competition_list_time",
                System.currentTimeMillis()
            )
        }
    }
}

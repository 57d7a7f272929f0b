/*
 * Supplies the statistics EventFilterManager with its three filter configs, the white list, the
 * report black list and the up-event black list, by forwarding each request to the matching
 * KeepBoosterApi call. Each method passes configVersion through unchanged and returns the API's
 * Observable as is, so subscribing, threading and error handling are left to the caller. The
 * application argument is not stored.
 */
package com.cylerix.android.keepbooster;

import com.android.skyunion.statistics.EventFilterManager;
import com.android.skyunion.statistics.model.ReportBlackListModel;
import com.android.skyunion.statistics.model.UpEventBlackListConfig;
import com.android.skyunion.statistics.model.WhiteListModel;
import com.cylerix.android.keepbooster.data.KeepBoosterApi;
import com.pelrivik.android.base.net.model.ResponseModel;

class ReportConfigProvider implements EventFilterManager.EventFilterApi {

    ReportConfigProvider(BoosterApplication application){
        super();
    }

    @Override
    public io.reactivex.Observable<ResponseModel<WhiteListModel>> getWhiteList(long configVersion) {
        return KeepBoosterApi.getInstance().getWhiteList(configVersion);
    }

    @Override
    public io.reactivex.Observable<ResponseModel<ReportBlackListModel>> getReportBlackList(long configVersion) {
        return KeepBoosterApi.getInstance().getReportBlackList(configVersion);
    }

    @Override
    public io.reactivex.Observable<ResponseModel<UpEventBlackListConfig>> getUpEventBlackList(long configVersion) {
        return KeepBoosterApi.getInstance().getUpEventBlackList(configVersion);
    }

}

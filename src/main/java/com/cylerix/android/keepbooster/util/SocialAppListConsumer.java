/*
 * Handles a fetched social app list. A successful, non-empty result is saved to preferences and
 * announced on the event bus, and any other result is dropped.
 */
package com.cylerix.android.keepbooster.util;

import com.cylerix.android.keepbooster.command.SocialAppRefreshCommand;
import com.cylerix.android.keepbooster.data.net.model.SocialAppListModel;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.PreferenceHelper;

import io.reactivex.functions.Consumer;

public final class SocialAppListConsumer implements Consumer {
    public static final SocialAppListConsumer INSTANCE = new SocialAppListConsumer();

    private SocialAppListConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        SocialAppListModel socialAppListModel = (SocialAppListModel) obj;
        // A model AdDataUtil deems empty, an unsuccessful one, or one with empty data takes this
        // branch. Nothing is stored, so the previously saved list stays.
        if (AdDataUtil.isEmpty(socialAppListModel) || !socialAppListModel.success || AdDataUtil.isEmptyCollection(socialAppListModel.data)) {
            StringBuilder sb = new StringBuilder();
            sb.append(SocialAppManager.class.getName());
            sb.append("   SocialAppList  ObjectUtils.isEmpty(result):");
            sb.append(AdDataUtil.isEmpty(socialAppListModel));
            sb.append(", result:");
            sb.append(socialAppListModel);
        } else {
            // The list is saved before the refresh event is posted, so listeners that read
            // "social_app_list" on that event get the new list.
            PreferenceHelper.getInstance().putSerializable("social_app_list", socialAppListModel);
            EventBus.getInstance().post(new SocialAppRefreshCommand());
            socialAppListModel.data.size();
        }
    }
}

/*
 * Handles a tap on the update notification. It logs click and behavior events, plus device info
 * when a user with an snid is signed in, then opens the app or a URL according to
 * extra_update_type.
 */
package com.cylerix.android.keepbooster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.skyunion.statistics.EventStatistics;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.util.SpanUtil;
import com.pelrivik.android.base.common.UserManager;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.ClickUtils;

public class UpdateNotificationClickReceiver extends BroadcastReceiver {
    public static final int DEFAULT_TYPE = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        EventStatistics.logEvent2("Push_Update_Click");
        EventStatistics.logBehavior("update");
        UserModel userModel = UserManager.getCurrentUser();
        if (userModel != null && !TextUtils.isEmpty(userModel.snid)) {
            EventStatistics.logDeviceInfo();
        }
        String url = null;
        // Type 1, also the default when the extra is missing, starts the entry screen with
        // extra_check_upgrade set. Type 2 opens the app by package name. Type 3 opens
        // bundle_key_redirect_url and falls back to type 1 when that URL is empty. Any other value
        // opens nothing.
        int updateType = intent.getIntExtra("extra_update_type", 1);
        if (updateType == 3){
            url = intent.getStringExtra("bundle_key_redirect_url");
            if (TextUtils.isEmpty(url)){
                updateType = 1;
            }
        }
        if (updateType == 1) { // 跳启动页
            try {
                Intent start = new Intent(context, SpanUtil.shouldShowSplash() ? SplashActivity.class : MainActivity.class);
                start.putExtra("extra_check_upgrade",true);
                start.putExtra("intent_param_from", 3);
                // CLEAR_TOP reuses an existing instance of the activity instead of stacking
                // another; NEW_TASK is required when starting from a receiver context.
                start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (updateType== 2){
            ClickUtils.openApp(context, context.getPackageName());
        }else if (updateType == 3){ // web
            ClickUtils.openUrl(context, url);
        }
    }
}

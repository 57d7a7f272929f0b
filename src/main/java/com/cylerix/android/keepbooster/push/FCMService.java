/*
 * Receives Firebase Cloud Messaging callbacks and passes them to the shared PushManager. Each
 * incoming message goes to handleMessage. Each new registration token goes to uploadToken and is
 * also handed to AppsFlyer as the uninstall-tracking token.
 */
package com.cylerix.android.keepbooster.push;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        PushManager.getInstance().handleMessage(this, remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        PushManager.getInstance().uploadToken(s);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }

}

// Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): only the members this app
// calls. No server pushes here; the service gets the push intents delivered to it (onStartCommand).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    /** A push is delivered as Firebase delivers it: an intent with action MESSAGING_EVENT, the message in its extras. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()) && intent.getExtras() != null) {
            // Runs on the main thread here; Firebase calls it off the main thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

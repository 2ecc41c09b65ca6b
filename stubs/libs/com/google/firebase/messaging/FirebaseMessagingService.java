// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (see FirebaseMessaging): a
// Service whose callbacks the host (here a test or the start) calls to deliver a push or a new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) { }

    public void onNewToken(String token) { }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, outside service SDK):
// the service the app extends. Nothing delivers messages by itself here; a test or the start
// command can call onMessageReceived(new RemoteMessage(data)) on the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

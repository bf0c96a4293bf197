/*
 * Receives Firebase Cloud Messaging callbacks. Incoming data messages are parsed into FCMMessage
 * objects and published on a static bus, which other code subscribes to through getMessages.
 * Refreshed tokens are saved in SCPrefs along with a changed flag. Injection runs in onCreate,
 * which the service lifecycle calls before these callbacks read the injected fields.
 */
package com.welrato.safecharge.services.fcm;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCPrefs;
import com.welrato.safecharge.utils.rx.RxBus;
import com.welrato.safecharge.utils.rx.RxPublishBus;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class SCFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Because the bus is static, subscribers from getMessages keep getting messages across service
     * instances.
     */
    private static final RxBus<FCMMessage> messageBus = new RxPublishBus<>();

    public static Observable<FCMMessage> getMessages() {
        return messageBus.getRelay();
    }

    @Override public void onCreate() {
        super.onCreate();
        SafeChargeApplication.get(this).getComponent().injectSCFirebaseMessagingService(this);
    }

    @Inject SCApiService apiService;

    @Inject OffersManager offersManager;

    @Inject CCManager ccManager;

    @Inject SCPrefs prefs;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("onMessageReceived, From: " + remoteMessage.getFrom());

        FCMMessage message = FCMMessage.fromData(remoteMessage.getData());
        // Messages with no type or an unknown type are dropped here instead of being posted.
        if (null != message) {
            messageBus.post(message);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("Refreshed token");

        prefs.saveFcmToken(token);
        prefs.saveFcmTokenChanged(true);
    }

}

/*
 * Thin wrapper over the static Hawk key-value store, set up with Hawk's NoEncryption. Reads and
 * writes delegate straight to Hawk. observe gives an Observable that reads the current value once
 * for each subscription. checkDataIntegrity writes a random value and reads it back. reset deletes
 * every entry and runs the same setup again.
 */
package com.welrato.safecharge.data.prefs.hawk;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;

import java.util.Random;

import rx.Observable;
import rx.Subscriber;

public class HawkWrapper {
    private final Context context;

    public HawkWrapper(Context context) {
        this.context = context;
        initHawk();
    }

    private void initHawk() {
        HawkBuilder builder = Hawk.init(this.context);
        builder.setEncryption(new NoEncryption());
        builder.build();
    }

    /**
     * Emits the stored value and completes, but only while the subscriber is still subscribed; a
     * failed read goes to onError instead.
     */
    private void emitValue(final String key, Object defaultValue, final Subscriber subscriber) {
        try {
            Object o = getOrDefault(key, defaultValue);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(o);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }


    public void reset() {
        Hawk.deleteAll();
        // Re-runs the setup after deleting everything, so the store keeps the same settings.
        initHawk();
    }

    public <T> T get(String key) {
        return Hawk.get(key);
    }

    public <T> T getOrDefault(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public <T> Observable<T> observe(final String key, final T defaultValue) {
        // Each subscription reads the value at that moment, emits it and completes; later writes
        // are not pushed to this stream.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                emitValue(key, defaultValue, subscriber);
            }
        });
    }

    public boolean checkDataIntegrity() {
        String KEY_FOR_TEST = "KEY_TEST_UNCHANGEABLE_DATA";
        // For example, if nextInt gives 4821, the string "4821" is written and compared with what
        // Hawk returns. The test key stays in the store afterwards.
        String testData = String.valueOf(new Random().nextInt());

        Hawk.put(KEY_FOR_TEST, testData);

        String receivedData = Hawk.get(KEY_FOR_TEST);

        // Returns true on a mismatch, meaning the store did not keep the value just written.
        return !testData.equals(receivedData);
    }

    public <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }
}

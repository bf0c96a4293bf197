/*
 * Event bus over a relay that each subclass chooses; post pushes values into it and subscribers
 * read them through getRelay.
 */
package com.welrato.safecharge.utils.rx;

import com.jakewharton.rxrelay.Relay;

import rx.Observable;

public abstract class RxBus<T> {

    private final Relay<T, T> relay;

    public RxBus() {
        // Serialized so post may be called from several threads at once. createRelay runs here,
        // before any subclass fields are set.
        relay = createRelay().toSerialized();
    }

    public Observable<T> getRelay() {
        return relay;
    }

    public void post(T object) {
        relay.call(object);
    }

    protected abstract Relay<T, T> createRelay();
}

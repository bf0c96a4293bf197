/*
 * Bus whose subscribers receive only the events posted after they subscribe.
 */
package com.welrato.safecharge.utils.rx;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;

public class RxPublishBus<T> extends RxBus<T> {

    @Override
    protected Relay<T,T> createRelay() {
        return PublishRelay.create();
    }
}

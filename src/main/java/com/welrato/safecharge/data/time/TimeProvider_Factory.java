/*
 * Supplies TimeProvider instances for dependency injection: each get() builds a new TimeProvider,
 * while create() returns one shared factory.
 */
package com.welrato.safecharge.data.time;

import javax.inject.Provider;

public final class TimeProvider_Factory implements Provider {
    @Override
    public TimeProvider get() {
        return provideInstance();
    }

    public static TimeProvider provideInstance() {
        return new TimeProvider();
    }

    public static TimeProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class delays building the shared factory until create() first runs, using the
     * JVM's one-time class initialization.
     */
    private static final class InstanceHolder {
        private static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();
    }
}

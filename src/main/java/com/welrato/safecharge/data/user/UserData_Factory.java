/*
 * Provides UserData for injection: get() and provideInstance() each build a new UserData, while
 * create() returns one shared factory.
 */
package com.welrato.safecharge.data.user;

import javax.inject.Provider;

public final class UserData_Factory implements Provider {
    @Override
    public UserData get() {
        return provideInstance();
    }

    public static UserData provideInstance() {
        return new UserData();
    }

    public static UserData_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final UserData_Factory INSTANCE = new UserData_Factory();
    }
}

/*
 * Pairs a changed key with its new value for a reactive stream; both are set only in the
 * constructor.
 */
package com.welrato.safecharge.data.prefs.rxprefs;

/**
 * Data Changed Event used on Reactive Stream
 */
public class DataChangedEvent<T> {
    private T value;
    private String key;

    public DataChangedEvent(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}

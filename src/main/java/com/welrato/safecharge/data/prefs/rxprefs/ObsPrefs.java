package com.welrato.safecharge.data.prefs.rxprefs;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/*
 * Prefs base class
 * Extend this and create Hawk based wrappers to Prefs
 */
public abstract class ObsPrefs {

    /**
     * Stream of data changed events.
     */
    private final SerializedSubject<DataChangedEvent<Object>, DataChangedEvent<Object>> sDataChanges
            = new SerializedSubject<>(PublishSubject.create());

    /**
     * Hawk wrapper that stores the prefs.
     */
    protected final HawkWrapper mHawk;

    /**
     * Instantiates a new Observable Hawk instance.
     *
     * @param hawk hawk
     */
    public ObsPrefs(HawkWrapper hawk) {
        this.mHawk = hawk;
    }

    /**
     * Get all keys of Prefs class.
     */
    public abstract String[] getAllKeys();

    /**
     * Loads from a map of <key, value pairs>
     *
     * @param data data
     */
    public void fromMap(Map<String, Object> data) {
        // Every entry is written straight to Hawk and notifyDataChanged is never called, so
        // obsPref subscribers receive none of these values.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            mHawk.put(entry.getKey(), data.get(entry.getKey()));
        }
    }

    /**
     * Notify data changed.
     *
     * @param key   the key
     * @param value the value
     */
    protected <T> void notifyDataChanged(String key, T value) {
        // The subject is serialized, so this may be called from several threads. Only current
        // subscribers get the event, because nothing is replayed.
        sDataChanges.onNext(new DataChangedEvent(key, value));
    }

    protected <T> Observable<T> obsPref(String key) {
        return obsPref(key, null);
    }

    /**
     * Reset hawk.
     */
    public void resetHawk() {
        // Clears storage without emitting any change events.
        this.mHawk.reset();
    }

    /**
     * Converts the data into a <key, value> pairs map
     *
     * @return map <key, value> pairs
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> toMap() {
        Map<String, Object> prefData = new HashMap<>();
        // Only keys returned by getAllKeys are exported; other stored keys are left out.
        for (String key : getAllKeys()) {
            prefData.put(key, mHawk.get(key));
        }
        return prefData;
    }

    /**
     * The observable pref with default value.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @param <T>          the type parameter
     * @return the observable
     */
    protected <T> Observable<T> obsPref(String key, T defaultValue) {
        Observable<T> dataChanges = sDataChanges.asObservable()
                .filter(dataChangedEvent -> {
                    return dataChangedEvent.getKey().equals(key);
                })
                .map(dataChangedEvent -> {
                    return (T) dataChangedEvent.getValue();
                });

        // The stored value comes first, then live changes. concat subscribes to the change stream
        // only after the Hawk observable completes, so events fired before then are not delivered.
        return Observable.concat(mHawk.observe(key, defaultValue), dataChanges);
    }
}

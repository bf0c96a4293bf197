/*
 * Persists a map from analytics event key to last-sent time through the inherited mHawk storage,
 * and reports its key to the base class.
 */
package com.welrato.safecharge.application.reporting;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.rxprefs.ObsPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link ObsPrefs} that stores when each analytics event was last sent.
 */
public class AnalyticsPrefs extends ObsPrefs {
    public AnalyticsPrefs(HawkWrapper hawkWrapper) {
        super(hawkWrapper);
    }

    private static final String KEY_SENT_EVENT_DATE = "KEY_SENT_EVENT_DATE";

    public Map<String, Long> getSentEventDateMapping() {
        // When nothing is stored under the key, a new empty HashMap is the fallback.
        return mHawk.getOrDefault(KEY_SENT_EVENT_DATE, new HashMap<>());
    }

    public void setSentEventDateMapping(Map<String, Long> mapping) {
        // Replaces the whole stored map, so adding one entry means read, modify, then write back.
        mHawk.put(KEY_SENT_EVENT_DATE, mapping);
    }

    @Override
    public String[] getAllKeys() {
        // Returns the single key this class stores.
        return new String[]{
                KEY_SENT_EVENT_DATE,
        };
    }

}

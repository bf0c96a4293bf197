/*
 * Keeps one random UUID in Hawk-backed preferences under KEY_UDID.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.rxprefs.ObsPrefs;

import java.util.UUID;

public class UDIDHelper extends ObsPrefs {

    private static final String KEY_UDID = "KEY_UDID";

    public UDIDHelper(HawkWrapper hawk) {
        super(hawk);
        // Writes only when nothing is stored, so later instances keep the identifier created the
        // first time.
        if ((String)mHawk.get(KEY_UDID) == null) {
            String udid = UUID.randomUUID().toString();
            mHawk.put(KEY_UDID, udid);
        }
    }

    @Override
    public String[] getAllKeys() {
        return new String[]{KEY_UDID};
    }
}

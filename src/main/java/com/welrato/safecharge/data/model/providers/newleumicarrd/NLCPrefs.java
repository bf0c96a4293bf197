/*
 * Reads and writes two persisted values through the HawkWrapper held by ObsPrefs, the Fingerprints
 * map and the app version, and each read falls back to a default when nothing has been stored
 * under its key.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.rxprefs.ObsPrefs;

public class NLCPrefs extends ObsPrefs {

    /**
     * Returned by getAppVersion until setAppVersion has stored a value.
     */
    private static final LCAppVersion defaultAppVersion = new LCAppVersion("10.31.1.1");

    private static final String KEY_FINGERPRINTS_MAP = "KEY_FINGERPRINTS_MAP";
    private static final String KEY_LC_APP_VERSION = "KEY_LC_APP_VERSION";

    public NLCPrefs(final HawkWrapper mHawk) {
        super(mHawk);
    }

    public Fingerprints getFingerprints() {
        // When the key is absent, a fresh empty Fingerprints is supplied as the default.
        return mHawk.getOrDefault(
                KEY_FINGERPRINTS_MAP,
                new Fingerprints()
        );
    }

    public LCAppVersion getAppVersion() {
        return mHawk.getOrDefault(
                KEY_LC_APP_VERSION,
                defaultAppVersion
        );
    }

    public void setFingerprints(final Fingerprints fingerprints) {
        mHawk.put(KEY_FINGERPRINTS_MAP, fingerprints);
    }

    public void setAppVersion(final LCAppVersion appVersion) {
        mHawk.put(KEY_LC_APP_VERSION, appVersion);
    }

    @Override
    public String[] getAllKeys() {
        return new String[]{
                KEY_FINGERPRINTS_MAP
        };
    }
}

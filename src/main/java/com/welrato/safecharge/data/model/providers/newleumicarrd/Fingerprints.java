/*
 * Serializable per-user store of two strings, a fingerprint and a device id, each kept in its own
 * map keyed by username; a put replaces any earlier value for that user, and a get returns null
 * for a user never stored.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import java.io.Serializable;
import java.util.HashMap;

public class Fingerprints implements Serializable {

    HashMap<String, String> fingerprints = new HashMap<>();
    HashMap<String, String> deviceIds = new HashMap<>();

    public String getDeviceId(final String username) {
        return deviceIds.get(username);
    }

    public String getFingerprint(final String username) {
        return fingerprints.get(username);
    }

    public void putDeviceId(final String username, final String deviceId) {
        deviceIds.put(username, deviceId);
    }

    public void putFingerprint(final String username, final String fingerprint) {
        fingerprints.put(username, fingerprint);
    }
}

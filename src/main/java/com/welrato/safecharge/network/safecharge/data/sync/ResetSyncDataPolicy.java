/*
 * Tracks whether locally synced data must be fully re-fetched after an app update, per range of
 * client version codes. The map keys are range strings such as "13000,14000" and the values say
 * whether a reset is still pending. Each public method first calls init(), which adds a pending
 * flag for any default range not yet in the map. markDataReset clears the flags and
 * shouldDoFullResync reads them, both for the ranges holding SCRestInterface.CLIENT_VERSION_CODE.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

import com.annimon.stream.Stream;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResetSyncDataPolicy {

    private static final Integer HIGHER_END = 14000;
    /**
     * All three ranges end at 14000, so a code of 13600 falls in all three, 13200 in the first
     * two, and 14000 or above in none.
     */
    private transient static final List<VersionRange> DEFAULT_VERSION_RANGES = Arrays.asList(
            new VersionRange(0, HIGHER_END),
            new VersionRange(13000, HIGHER_END),
            new VersionRange(13540, HIGHER_END)
    );

    /**
     * Being transient, this flag is skipped by Java serialization, so a restored instance runs
     * init() again and picks up any default range its stored map lacks.
     */
    private transient boolean initialized = false;
    private Map<String, Boolean> shouldResetDataStrMap;

    private void init() {
        if (!initialized) {
            if (shouldResetDataStrMap == null) {
                shouldResetDataStrMap = new HashMap<>();
            }
            for (VersionRange versionRange : DEFAULT_VERSION_RANGES) {
                // Keys must match VersionRange.toString exactly, because markDataReset and
                // shouldDoFullResync parse them back with VersionRange.parse.
                Boolean shouldResetData = shouldResetDataStrMap.get(versionRange.toString());
                if (shouldResetData == null) {
                    // If never set, set to true
                    shouldResetData = true;
                    shouldResetDataStrMap.put(versionRange.toString(), shouldResetData);
                }
            }
            initialized = true;
        }
    }

    /**
     * Mark that the data has been reset for every stored range that contains this app version.
     */
    public void markDataReset() {
        init();
        Stream.of(shouldResetDataStrMap.entrySet())
                .filter(versionRangeToShouldReset ->
                        VersionRange.parse(versionRangeToShouldReset.getKey()).inRangeExcEnd(SCRestInterface.CLIENT_VERSION_CODE))
                .forEach(entry -> entry.setValue(false));
    }

    /**
     * Whether the first stored range that contains this app version is still marked for a full resync.
     */
    public Boolean shouldDoFullResync() {
        init();
        // Reads the entry that the HashMap iteration yields first among the matching ranges.
        Boolean val = Stream.of(shouldResetDataStrMap.entrySet())
                .filter(versionRangeToShouldReset ->
                        VersionRange.parse(versionRangeToShouldReset.getKey()).inRangeExcEnd(SCRestInterface.CLIENT_VERSION_CODE))
                .findFirst()
                .map(versionRangeBooleanEntry -> versionRangeBooleanEntry.getValue())
                .orElse(null);
        // When no range contains the current code, val is null, so the result is false rather than
        // null.
        return Boolean.TRUE.equals(val);
    }
}

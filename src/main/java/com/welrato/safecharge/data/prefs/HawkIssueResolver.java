/*
 * Repairs the Hawk store when a write-then-read test fails. It snapshots six preference holders
 * into maps, wipes and re-initializes the store through HawkWrapper.reset, then writes each
 * snapshot back. The order is fixed: the maps must be taken before reset, because reset deletes
 * every stored entry. When the test passes, nothing is read or written beyond the test itself.
 */
package com.welrato.safecharge.data.prefs;

import com.welrato.safecharge.application.reporting.AnalyticsPrefs;
import com.welrato.safecharge.data.managers.ccmanager.CCManagerPrefs;
import com.welrato.safecharge.data.model.providers.common.UDIDHelper;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NLCPrefs;
import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.network.safecharge.SCPrefs;

import java.util.Map;

import timber.log.Timber;

public class HawkIssueResolver {
    private final HawkWrapper hawkWrapper;
    private final CCManagerPrefs ccManagerPrefs;
    private final UserPrefs userPrefs;
    private final SCPrefs scPrefs;
    private final UDIDHelper udidHelper;
    private final NLCPrefs nlcPrefs;
    private final AnalyticsPrefs analyticsPrefs;

    public HawkIssueResolver(HawkWrapper hawkWrapper, CCManagerPrefs ccManagerPrefs, UserPrefs userPrefs, SCPrefs scPrefs, UDIDHelper udidHelper, NLCPrefs nlcPrefs, AnalyticsPrefs analyticsPrefs) {
        this.hawkWrapper = hawkWrapper;
        this.ccManagerPrefs = ccManagerPrefs;
        this.userPrefs = userPrefs;
        this.scPrefs = scPrefs;
        this.udidHelper = udidHelper;
        this.nlcPrefs = nlcPrefs;
        this.analyticsPrefs = analyticsPrefs;
    }

    public void resolve() {
        // checkDataIntegrity returns true when the value read back differs from the one written,
        // so true here means a problem was found.
        if (hawkWrapper.checkDataIntegrity()) {
            Timber.w("Unchangeable Data Issue detected, attempting fix!");
            Map<String, Object> ccManagerMap = ccManagerPrefs.toMap();
            Map<String, Object> userMap = userPrefs.toMap();
            Map<String, Object> udidMap = udidHelper.toMap();
            Map<String, Object> scMap = scPrefs.toMap();
            Map<String, Object> nlcMap = nlcPrefs.toMap();
            Map<String, Object> analyticsMap = analyticsPrefs.toMap();

            // Deletes all entries, including ones no toMap call above captured; those are not
            // restored.
            hawkWrapper.reset();

            // Restores in the same order the snapshots were taken; each fromMap writes into the
            // freshly re-initialized store.
            ccManagerPrefs.fromMap(ccManagerMap);
            userPrefs.fromMap(userMap);
            udidHelper.fromMap(udidMap);
            scPrefs.fromMap(scMap);
            nlcPrefs.fromMap(nlcMap);
            analyticsPrefs.fromMap(analyticsMap);
        }
    }
}

package com.welrato.safecharge.fragments.startup_dialogs;

/**
 * Factory class that returns the appropriate "What's new" dialog by code version
 */
public class WhatsNewDialogsFactory {


    /**
     * Returns the "what's new" version to show when upgrading from fromVersion to toVersion,
     * or null if there is none.
     *
     * @param fromVersion previously installed version code, 0 if none
     * @param toVersion   current version code
     * @return the matching version, or null
     */

    public static WhatsNewVersion findUpgradeVersion(int fromVersion, int toVersion) {
        // No previous version recorded
        if (fromVersion == 0)
            return null;

        // Find the highest handling version for the from version.
        for (int i = WhatsNewVersion.values().length - 1; i >= 0; i--) {
            WhatsNewVersion version = WhatsNewVersion.values()[i];
            if (fromVersion < version.getVersionLowBound() &&
                    toVersion >= version.getVersionLowBound() &&
                    toVersion < version.getVersionHighBound()) {
                return version;
            }
        }

        return null;
    }

}

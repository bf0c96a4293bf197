package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.fragments.base.BaseDialogFragment;

/**
 * The versions that come with a "what's new" dialog, in release order. A version's dialog is
 * shown to users upgrading from below {@link #getVersionLowBound()} to a version in
 * [low bound, high bound) (see {@link WhatsNewDialogsFactory#findUpgradeVersion(int, int)}).
 */
public enum WhatsNewVersion implements DialogBuilder {

    /**
     * 1.9.5: spending categories for transactions.
     */
    CATEGORIES(19500, 19600) {
        @Override
        public BaseDialogFragment getDialog() {
            return new WhatsNewCategoriesDialogBuilder().build();
        }
    },

    /**
     * 1.9.6: export of transactions to Excel.
     */
    EXPORT(19600, 19700) {
        @Override
        public BaseDialogFragment getDialog() {
            return new WhatsNewExportDialogBuilder().build();
        }
    };

    private final int versionLowBound;
    private final int versionHighBound;

    WhatsNewVersion(int versionLowBound, int versionHighBound) {
        this.versionLowBound = versionLowBound;
        this.versionHighBound = versionHighBound;
    }

    public int getVersionLowBound() {
        return versionLowBound;
    }

    public int getVersionHighBound() {
        return versionHighBound;
    }
}

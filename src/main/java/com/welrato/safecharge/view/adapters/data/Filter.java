/*
 * Lists the transaction filters and maps each one to the string resource id of its display label.
 */
package com.welrato.safecharge.view.adapters.data;

import com.welrato.safecharge.R;

/**
 * Value object for filter.
 */
public enum Filter {
    ALL,
    ABROAD,
    PAYMENTS,
    CATEGORY;

    /**
     * Returns an R.string id for Context.getString, or 0 when no case matches.
     */
    public int getLocalizedName() {
        switch (this) {
            case ALL:
                return R.string.filter_all;
            case ABROAD:
                return R.string.filter_abroad;
            case PAYMENTS:
                return R.string.filter_payments;
            case CATEGORY:
                return R.string.filter_category;
            default:
                return 0;
        }
    }
}

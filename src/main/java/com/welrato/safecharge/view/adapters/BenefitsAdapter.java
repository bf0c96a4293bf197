/*
 * Item adapter for benefit rows; stable ids let RecyclerView match rows by each item's identifier.
 */
package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

public class BenefitsAdapter extends FastItemAdapter<BenefitItem> {
    public BenefitsAdapter() {
        setHasStableIds(true);
    }
}

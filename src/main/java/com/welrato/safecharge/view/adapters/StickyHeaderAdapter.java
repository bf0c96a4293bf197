/*
 * Abstract base for a sticky-header adapter that plugs into FastAdapter with no items of its own:
 * it reports zero items, no positions for header ids, and a fixed order of -100.
 */
package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public abstract class StickyHeaderAdapter extends AbstractAdapter implements StickyRecyclerHeadersAdapter {

    @Override
    public int getAdapterPosition(long headerId) {
        return -1;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public IItem getAdapterItem(int position) {
        return null;
    }

    @Override
    public int getOrder() {
        return -100;
    }
}

package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public abstract class StickyHeaderAdapter extends AbstractAdapter implements StickyRecyclerHeadersAdapter {

    @Override
    public int b(long headerId) {
        return -1;
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public IItem h(int position) {
        return null;
    }

    @Override
    public int getOrder() {
        return -100;
    }
}

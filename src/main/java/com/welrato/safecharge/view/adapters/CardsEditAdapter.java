/*
 * Lists CardItem rows for editing with stable ids and selectable items, kept in whatever order the
 * given CardsOrder defines.
 */
package com.welrato.safecharge.view.adapters;

import android.util.Pair;

import com.welrato.safecharge.view.adapters.data.CardsOrder;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardsEditAdapter extends FastItemAdapter<CardItem> {
    public CardsEditAdapter(List<CardItem> cardItems, CardsOrder cardsOrder) {
        this.setHasStableIds(true);
        // Selection state stays on the items rather than being tracked by adapter position, which
        // suits a list whose rows are reordered.
        this.withPositionBasedStateManagement(false);
        this.withSelectable(true);
        // Sort items by the chosen card order
        this.getItemAdapter().withComparator((i1, i2) -> cardsOrder.getComparator()
                .compare(new Pair<>(i1.getCreditCard(), i1.getAccount()),
                        new Pair<>(i2.getCreditCard(), i2.getAccount())));
        // The comparator is installed before the items are added, and a null list becomes an empty
        // one instead of reaching the adapter.
        this.set(cardItems == null ? new ArrayList<>() : cardItems);
    }
}

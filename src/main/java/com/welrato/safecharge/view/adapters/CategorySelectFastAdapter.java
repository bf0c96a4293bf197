/*
 * Lists CategorySelectItem rows as selectable, with stable ids, in ascending category-id order.
 */
package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Comparator;

public class CategorySelectFastAdapter extends FastItemAdapter<CategorySelectItem> {
    /**
     * Compares the category ids themselves, so the order does not depend on localized names or
     * insertion order.
     */
    private static final Comparator<CategorySelectItem> ORDER_BY_ID = (i1, i2) -> i1.getCategory().getId().compareTo(i2.getCategory().getId());

    public CategorySelectFastAdapter() {
        this.setHasStableIds(true);
        this.withSelectable(true);
        sortById();
    }

    private void sortById() {
        this.getItemAdapter().withComparator(ORDER_BY_ID);
    }
}

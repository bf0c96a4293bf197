/*
 * Keeps the full list of transaction rows but shows only those that pass the current filter,
 * sorted by the current sort order. setAllItems and applyOptions change the full list or the
 * options and then call refilter, which rebuilds the shown list; the item adapter's comparator
 * keeps that list sorted.
 */
package com.welrato.safecharge.view.adapters;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.welrato.safecharge.view.adapters.data.Filter;
import com.welrato.safecharge.view.adapters.data.FilterAndSortOptions;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFastAdapter extends FastItemAdapter<TransactionItem> {

    private List<TransactionItem> items = new ArrayList<>();
    private FilterAndSortOptions options;

    public TransactionsFastAdapter(FilterAndSortOptions options) {
        setHasStableIds(true);
        // Selection state is kept per item rather than per position, since filtering and sorting
        // move items around.
        withPositionBasedStateManagement(false);
        getItemAdapter().withComparator(TransactionItem.comparatorFor(options.getSortOrder()));
        this.options = options;
    }

    private final Predicate<TransactionItem> filterPredicate = new Predicate<TransactionItem>() {
        @Override
        public boolean test(TransactionItem transactionItem) {
            if (options == null) {
                return true;
            }
            Filter filter = options.getFilter();
            switch (filter) {
                case ABROAD:
                    return transactionItem.getTransaction().isAbroadTransaction();
                case PAYMENTS:
                    return transactionItem.getTransaction().isMultiPayment();
                case CATEGORY:
                    // For CATEGORY, the options' data must be an Integer category id; an item
                    // whose category id differs is left out.
                    Integer category = (Integer) options.getData();
                    return transactionItem.getCategory().getId().equals(category);
                default:
                    return true;
            }
        }
    };

    private void refilter() {
        // Replaces the shown items with the filtered result but leaves items untouched, so a later
        // filter change can bring rows back.
        List<TransactionItem> result = Stream.of(items)
                .filter(filterPredicate)
                .collect(Collectors.toList());

        set(result);
    }

    @Override
    public FastItemAdapter<TransactionItem> clear() {
        // The full list is cleared too; otherwise the next refilter would bring the old items
        // back.
        items.clear();
        super.clear();
        return this;
    }

    public void applyOptions(FilterAndSortOptions options) {
        // The new comparator is in place before refilter hands over the filtered list.
        getItemAdapter().withComparator(TransactionItem.comparatorFor(options.getSortOrder()), true);
        this.options = options;
        refilter();
    }

    public List<TransactionItem> getItems() {
        return getItemAdapter().getAdapterItems();
    }

    public List<TransactionItem> getAllItems() {
        // Returns the internal list itself, unfiltered, so changes to it show up at the next
        // refilter.
        return items;
    }

    public void setAllItems(List<TransactionItem> items) {
        // Copies the caller's list, so later changes to that list do not affect this adapter.
        this.items = new ArrayList<>(items);
        refilter();
    }
}

/*
 * Lists CategoryItem rows with stable ids, always ordered selected-first and then by total amount,
 * largest first.
 */
package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Comparator;
import java.util.List;

public class CategoriesFastAdapter extends FastItemAdapter<CategoryItem> {
    private static final Comparator<CategoryItem> ORDER_BY_AMOUNT = (i1, i2) -> {
        if (i1.isSelected() && !i2.isSelected())
            // i1 is "smaller" than i2
            return -1;
        else if (i2.isSelected() && !i1.isSelected())
            return 1;

        // Comparing i2 to i1 gives a descending order: among unselected items, a total of 500
        // comes before a total of 10.
        return i2.getCategoryAndCharge().getTotal().getAmount().compareTo(i1.getCategoryAndCharge().getTotal().getAmount());
    };

    public CategoriesFastAdapter() {
        this.setHasStableIds(true);
        sortItems();
    }

    private void sortItems() {
        this.getItemAdapter().withComparator(ORDER_BY_AMOUNT);
    }

    /**
     * Only each item's selected flag is reset here; the order and the rows on screen are not
     * touched, so call resort to reorder.
     */
    public void clearSelection() {
        for (CategoryItem item : getItems()) {
            item.withSetSelected(false);
        }
    }

    public List<CategoryItem> getItems() {
        return this.getItemAdapter().getAdapterItems();
    }

    /**
     * Installs the same comparator again so that the order follows the current selection flags and
     * totals.
     */
    public void resort() {
        sortItems();
    }
}

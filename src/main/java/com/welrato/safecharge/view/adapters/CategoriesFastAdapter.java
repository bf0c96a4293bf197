package com.welrato.safecharge.view.adapters;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Comparator;
import java.util.List;

public class CategoriesFastAdapter extends FastItemAdapter<CategoryItem> {
    private static final Comparator<CategoryItem> ORDER_BY_AMOUNT = (i1, i2) -> {
        if (i1.j() && !i2.j())
            // i1 is "smaller" than i2
            return -1;
        else if (i2.j() && !i1.j())
            return 1;

        return i2.getCategoryAndCharge().getTotal().getAmount().compareTo(i1.getCategoryAndCharge().getTotal().getAmount());
    };

    public CategoriesFastAdapter() {
        this.G(true);
        sortItems();
    }

    private void sortItems() {
        this.h1().a0(ORDER_BY_AMOUNT);
    }

    public void clearSelection() {
        for (CategoryItem item : getItems()) {
            item.v(false);
        }
    }

    public List<CategoryItem> getItems() {
        return this.h1().S();
    }

    public void resort() {
        sortItems();
    }
}

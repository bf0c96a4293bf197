/*
 * Bundles a Category with its transaction count, total Sum and percentage, each stored exactly as
 * passed in. The boxed Integer and Float may be null, and because there are no setters only code
 * in the same package can change the fields.
 */
package com.welrato.safecharge.data.model.categories;

import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;

public class CategoryAndCharge {
    Category category;
    Integer transactionCount;
    Sum total;
    Float percentage;

    public CategoryAndCharge(Category category, Integer transactionCount, Sum total, Float percentage) {
        this.category = category;
        this.transactionCount = transactionCount;
        this.total = total;
        this.percentage = percentage;
    }

    public Category getCategory() {
        return category;
    }

    public Integer getTransactionCount() {
        return transactionCount;
    }

    public Sum getTotal() {
        return total;
    }

    public Float getPercentage() {
        return percentage;
    }
}

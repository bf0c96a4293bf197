/*
 * Indexes a list of categories by id and chooses a category for a transaction. A category id in
 * the user's data wins; otherwise the transaction's merchant branch is matched against each
 * category's sector aliases, falling back to the uncategorized category. Construction fails unless
 * the list holds that uncategorized category.
 */
package com.welrato.safecharge.data.model.categories;

import android.util.SparseArray;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;

import java.util.List;

public class Categories {

    private final SparseArray<Category> categoriesById;
    private final List<Category> categories;
    private final Category uncategorized;

    public Categories(List<Category> categories) {
        this.categories = categories;
        categoriesById = new SparseArray<>();
        for (Category category : categories) {
            // With duplicate ids, the later category in the list replaces the earlier one in the
            // index.
            categoriesById.put(category.getId(), category);
        }
        // Matches on the uncategorized id or the name "Uncategorized" in any case; the first such
        // category in list order is used.
        uncategorized = Stream.of(categories).filter(category -> category.getId().equals(Category.UNCATEGORIZED_ID) || category.getName().equalsIgnoreCase("Uncategorized")).findFirst().orElse(null);
        if (uncategorized == null) {
            throw new RuntimeException("Couldnt find uncategorized category");
        }
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Category getCategoryById(Integer id) {
        // Returns null for an id not in the list rather than the uncategorized category.
        return categoriesById.get(id);
    }

    public Category getCategoryForTransaction(Transaction transaction) {
        Category category = uncategorized;
        TransactionAdditionalDetails details =
                transaction != null ? transaction.getTransactionAdditionalDetails() : null;
        if (details != null) {
            String merchantBranch = details.getProviderSpecificMerchantBranchId();
            // The provider-specific branch id takes precedence; the generic merchant branch is
            // only used when it is null.
            if (merchantBranch == null) {
                merchantBranch = details.getMerchantBranch();
            }
            final String finalMerchantBranch = merchantBranch;
            if (finalMerchantBranch == null) {
                category = uncategorized;
            } else {
                // first category whose sector aliases contain the merchant branch, else uncategorized
                category = Stream.of(categories).filter(c -> c.getSectorAliases().contains(finalMerchantBranch)).findFirst().orElse(uncategorized);
            }
        }
        return category;
    }

    public Category resolveCategory(Transaction transaction, TransactionUserData userData) {
        Integer categoryId = userData != null ? userData.getCategoryId() : null;
        // A user category id takes precedence even if it is not in the list: for example, id 7
        // with no category 7 yields null, not uncategorized.
        return categoryId != null ? getCategoryById(categoryId) : getCategoryForTransaction(transaction);
    }
}

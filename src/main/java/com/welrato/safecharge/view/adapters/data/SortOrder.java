/*
 * Lists the sort orders and builds a Spannable label for each from string resources; the two date
 * orders share one label text and differ only in their arrow drawable.
 */
package com.welrato.safecharge.view.adapters.data;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.welrato.safecharge.R;
import com.welrato.safecharge.utils.UiUtil;

/**
 * Value object for sort order.
 */
public enum SortOrder {
    DATE_ASC,
    DATE_DESC,
    CHARGES_DESC,
    MERCHANT_DESC,
    CATEGORY;

    public Spannable getLocalizedName(Context context) {
        switch (this) {
            case DATE_ASC:
                // UiUtil.withImageSpan receives the upward-arrow drawable and the index of the
                // label's last character; for a 4-character label that index is 3.
                String text = context.getString(R.string.sort_order_date);
                return UiUtil.withImageSpan(context, text, R.drawable.ic_arrow_upward, text.length() - 1);
            case DATE_DESC:
                text = context.getString(R.string.sort_order_date);
                return UiUtil.withImageSpan(context, text, R.drawable.ic_arrow_downward, text.length() - 1);
            case CHARGES_DESC:
                // Plain labels are still wrapped in SpannableString so every case returns the same
                // type.
                return new SpannableString(context.getString(R.string.sort_order_charge_amount));
            case MERCHANT_DESC:
                return new SpannableString(context.getString(R.string.sort_order_merchant));
            case CATEGORY:
                return new SpannableString(context.getString(R.string.sort_order_category));
            default:
                // null is returned only when no case matches.
                return null;
        }
    }
}

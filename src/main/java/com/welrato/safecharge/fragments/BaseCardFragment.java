/*
 * Holds the state shared by card fragments, the selected month and whether sums are shown
 * inclusively, filled either by @Arg argument injection or by the two setters.
 * showTransactionBadges reads a month's denied and unknown transaction counts and decides which of
 * two badge TextViews show them, delegating to showBadge and hideBadge.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.widget.TextView;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public class BaseCardFragment extends BaseFragment {

    /**
     * The Parceler bundler is needed because MonthYear is stored in the arguments through Parceler
     * wrapping rather than as a plain Bundle type.
     */
    @Arg(bundler = ParcelerArgsBundler.class)
    MonthYear chosenMonthYear;

    @Arg
    boolean showSumInclusive;

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no layout space.
     */
    protected void hideBadge(TextView badge) {
        badge.setVisibility(View.GONE);
    }

    public void setChosenMonthYear(MonthYear chosenMonthYear) {
        this.chosenMonthYear = chosenMonthYear;
    }

    public void setShowSumInclusive(boolean showSumInclusive) {
        this.showSumInclusive = showSumInclusive;
    }

    /**
     * A count counts as present only when non-null and above zero. Unknown always takes the first
     * slot when present; if only denied is present it moves into first_badge, so a single badge
     * never sits alone in second_badge. Example: unknown 0, denied 3 gives first_badge red "3" and
     * second_badge hidden. forMonth must not be null.
     */
    protected void showTransactionBadges(TextView first_badge, TextView second_badge, MonthChargeData forMonth) {
        final Integer numDeniedTransactions = forMonth.getNumDeniedTransactions();
        final Integer numUnknownTransactions = forMonth.getNumUnknownTransactions();

        boolean showUnknownBadge = numUnknownTransactions != null && numUnknownTransactions > 0;
        boolean showDeniedBadge = numDeniedTransactions != null && numDeniedTransactions > 0;

        if (showUnknownBadge && showDeniedBadge) {
            showBadge(first_badge, R.drawable.yellow_circle, numUnknownTransactions);
            showBadge(second_badge, R.drawable.red_circle, numDeniedTransactions);
        } else if (showUnknownBadge) {
            showBadge(first_badge, R.drawable.yellow_circle, numUnknownTransactions);
            hideBadge(second_badge);
        } else if (showDeniedBadge) {
            showBadge(first_badge, R.drawable.red_circle, numDeniedTransactions);
            hideBadge(second_badge);
        } else {
            hideBadge(first_badge);
            hideBadge(second_badge);
        }
    }

    /**
     * The text comes from String.valueOf(Object), so a null number would display "null";
     * showTransactionBadges only passes positive counts.
     */
    protected void showBadge(TextView badge, int drawableRes, Integer number) {
        badge.setText(String.valueOf(number));
        badge.setBackgroundResource(drawableRes);
        badge.setVisibility(View.VISIBLE);
    }
}

/*
 * Renders a card summarising all charges for the inherited chosenMonthYear, with an optional
 * budget ring and a difference from the previous month. onCreateView inflates and binds the views,
 * onAttach takes the parent fragment as click listener, and onViewCreated wires the click and
 * calls updateCardContent. refresh re-runs updateCardContent only while the fragment is added. The
 * inherited showSumInclusive flag picks the Sum used both for the total and for the budget
 * arithmetic.
 */
package com.welrato.safecharge.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.MonthChargeDataExtended;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.utils.data.DisplayOptions;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.List;

import timber.log.Timber;

@FragmentWithArgs
public class AllCardFragment extends BaseCardFragment {

    @BindView(R.id.card_root_container)
    ViewGroup card_root_container;
    @BindView(R.id.card_root)
    CardView card_root;
    @BindView(R.id.all_charges_total)
    TextView all_charges_total;
    @BindView(R.id.free_budget)
    TextView free_budget;
    @BindView(R.id.budget_subtitle)
    TextView budget_subtitle;
    @BindView(R.id.first_badge)
    TextView first_badge;
    @BindView(R.id.second_badge)
    TextView second_badge;
    @BindView(R.id.budget_progress)
    DonutProgress budget_progress;
    @BindView(R.id.budget_container)
    FrameLayout budget_container;
    @BindView(R.id.left_side_month_difference)
    ViewGroup left_side_month_difference;
    @BindView(R.id.right_side_month_difference)
    ViewGroup right_side_month_difference;
    @BindView(R.id.all_charges_title)
    TextView all_charges_title;

    /**
     * Optional; null or a value of zero or less hides the budget ring and moves the month
     * difference to the left side.
     */
    @Arg(required = false)
    Integer budget;

    @Arg(bundler= ParcelerArgsBundler.class)
    List<MonthChargeDataExtended> totalCharges;

    /**
     * Set only in onAttach when the parent fragment implements the interface; otherwise it stays
     * null and card clicks do nothing.
     */
    private OnAllCardClickedListener cardClickListener;

    private void onCardClicked(View view) {
        if(cardClickListener != null) {
            cardClickListener.onAllCardClicked();
        }
    }

    private boolean matchesChosenMonth(MonthChargeDataExtended monthChargeDataExtended) {
        return monthChargeDataExtended.getMonthYear().equals(chosenMonthYear);
    }

    private void updateCardContent() {
        // Only the first entry whose month-year equals chosenMonthYear is used, so later
        // duplicates for the same month are ignored.
        Optional<MonthChargeDataExtended> monthChargeDataOpt = Stream.of(totalCharges)
                .filter(monthChargeDataExtended -> matchesChosenMonth(monthChargeDataExtended)).findFirst();

        // When nothing matches or getSum is null, the views keep whatever they showed before and
        // only an error is logged.
        if(monthChargeDataOpt.isPresent() && monthChargeDataOpt.get().getSum() != null) {
            final MonthChargeDataExtended monthChargeData = monthChargeDataOpt.get();
            final Sum totalSum = showSumInclusive ? monthChargeData.getSumInclusive() : monthChargeData.getSum();

            bindTotalCharges(monthChargeData);

            // The month difference goes to the right side when the budget is shown, otherwise to the left side
            final ViewGroup difference_container;
            final TextView difference;

            // Budget layout: the difference moves to the right side and the ring is shown.
            if (budget != null && budget > 0) {
                right_side_month_difference.setVisibility(View.VISIBLE);
                difference_container = right_side_month_difference;

                left_side_month_difference.setVisibility(View.GONE);

                budget_container.setVisibility(View.VISIBLE);
                // intValue drops the fraction, so with budget 500 and charges 320.75 the free
                // budget is 500 - 320 = 180.
                final int all_charges_int = totalSum.getAmount().intValue();
                final int free_budget_int = budget - all_charges_int;
                free_budget.setText(UiUtil.formatAmount(getContext(), (float) free_budget_int, totalSum.getCurrencyCode(), DisplayOptions.HIDE, true));
                budget_progress.setMax(budget);
                // Clamped at zero: charges of 620 against 500 give -120, which leaves an empty
                // ring while the text still shows the overspend.
                budget_progress.setProgress(Math.max(free_budget_int, 0));
                final int unfinishedStrokeColor;
                // Zero counts as still available, so spending exactly the budget keeps the green
                // styling.
                if (free_budget_int >= 0) {
                    unfinishedStrokeColor = ContextCompat.getColor(getContext(), R.color.green_shade3);
                    budget_subtitle.setText(R.string.available_budget);
                    free_budget.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    unfinishedStrokeColor = ContextCompat.getColor(getContext(), R.color.red_48);
                    budget_subtitle.setText(R.string.budget_depleted);
                    free_budget.setTextColor(ContextCompat.getColor(getContext(), R.color.red_shade4));
                }

                budget_progress.setUnfinishedStrokeColor(unfinishedStrokeColor);
            } else {
                right_side_month_difference.setVisibility(View.GONE);
                difference_container = left_side_month_difference;
                left_side_month_difference.setVisibility(View.VISIBLE);
                budget_container.setVisibility(View.GONE);

            }

            // The shown amount is the absolute value, and the sign only picks colour and arrow:
            // +40 gives a red up arrow with 40, -40 a green down arrow with 40.
            Sum differenceSum = monthChargeData.getDifferenceFromLastMonth();

            if(differenceSum != null) {
                difference_container.setVisibility(View.VISIBLE);
                // Both side containers hold a view with this id, so the lookup runs inside the
                // container chosen above.
                difference = difference_container.findViewById(R.id.month_charge_difference);
                difference.setText(UiUtil.formatAmount(getContext(), Math.abs(differenceSum.getAmount()), differenceSum.getCurrencyCode(), DisplayOptions.HIDE, true));

                int textColor;
                int leftDrawableRes;
                if (differenceSum.getAmount() >= 0) {
                    textColor = ContextCompat.getColor(getContext(), R.color.red_shade4);
                    leftDrawableRes = R.drawable.ic_arrow_upward_red;
                } else {
                    textColor = ContextCompat.getColor(getContext(), R.color.green_shade4);
                    leftDrawableRes = R.drawable.ic_arrow_downward_green;
                }

                difference.setTextColor(textColor);
                difference.setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, 0, 0);
            } else {
                difference_container.setVisibility(View.GONE);
            }

            // Runs only on the path where month data was found, after the total, budget and
            // difference views are set.
            showTransactionBadges(first_badge, second_badge, monthChargeData);
        } else {
            Timber.e("No data found for month year chosen!");
        }
    }

    private void bindTotalCharges(MonthChargeDataExtended monthChargeData) {
        // Picks the Sum with the same flag as updateCardContent, so the title and the total always
        // match the sum used for the budget.
        Sum sum = showSumInclusive ? monthChargeData.getSumInclusive() : monthChargeData.getSum();
        all_charges_total.setText(UiUtil.formatSum(getContext(), sum, DisplayOptions.HIDE, true));
        all_charges_title.setText(showSumInclusive ? R.string.all_charges_inclusive : R.string.all_charges);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener sits on the container rather than on the CardView, so the whole item area
        // reacts to taps.
        card_root_container.setOnClickListener(clickedView -> onCardClicked(clickedView));
        updateCardContent();
    }

    public void refresh() {
        // Before the fragment is added the ButterKnife fields are not bound, so calling
        // updateCardContent would touch unset views.
        if(isAdded()) {
            updateCardContent();
        }
    }

    /**
     * Only stores the value; call refresh afterwards to redraw the budget ring.
     */
    public void setBudget(Integer budget) {
        this.budget = budget;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes from the parent fragment, not the activity, so this card must be
        // nested in a fragment implementing OnAllCardClickedListener to report clicks.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnAllCardClickedListener) {
            cardClickListener = (OnAllCardClickedListener) parentFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.list_item_cc_card_all, container, false);
        // Binding here fills the @BindView fields before onViewCreated and updateCardContent use
        // them.
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Implemented by the parent fragment; called with no arguments whenever the card container is
     * tapped.
     */
    public interface OnAllCardClickedListener {
        void onAllCardClicked();
    }
}

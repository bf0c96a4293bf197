/*
 * Hosts a ViewPager of card pages built by CardsAdapter from all-card charge data, the selected
 * month and the inclusive-sum flag. These three values arrive as optional arguments and are also
 * kept as Icepick state, so onViewCreated can rebuild the pager through showCharges after the
 * fragment is recreated. The setters store a new budget, month or flag and push it into the
 * current adapter when one exists. As listener for its child card pages, it forwards a click on
 * the current page to the activity's OnCardActionsListener and scrolls to the page for a click on
 * any other card.
 */
package com.welrato.safecharge.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.error.Error;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.welrato.safecharge.misc.ParcelerIcePickBundler;
import com.welrato.safecharge.view.adapters.CardsAdapter;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import icepick.State;

@FragmentWithArgs
public class CardsListFragment extends BaseFragment
        implements CardFragment.OnCardClickedListener, AllCardFragment.OnAllCardClickedListener {

    @BindView(R.id.cards_pager)
    ViewPager cards_pager;

    @BindView(R.id.no_cards_to_show)
    TextView no_cards_to_show;

    /**
     * Only a fragment argument, not saved state; it is passed to each adapter that showCharges
     * builds.
     */
    @Nullable
    @Arg(required = false)
    Integer budget;

    @Nullable
    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    @State(ParcelerIcePickBundler.class)
    AllCardsChargesData mAllCardsChargesData;

    @Nullable
    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    @State(ParcelerIcePickBundler.class)
    MonthYear mSelectedMonthYear;

    @Nullable
    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    @State(ParcelerIcePickBundler.class)
    Boolean mShowInclusiveSum;

    /**
     * Set from the host activity in onAttach; stays null if the activity does not implement the
     * interface.
     */
    private OnCardActionsListener cardActionsListener;

    public CardsListFragment() {

    }

    public static String getFragmentName() {
        return CardsListFragment.class.getCanonicalName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // When the fragment is shown again, the stored month is reapplied so its pages redraw;
            // before the view exists there is no pager to update.
            return;
        }
        if (cards_pager != null) {
            setSelectedMonthYear(mSelectedMonthYear);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new listener is added each time the view is created, because each view brings a new
        // pager.
        cards_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Holds the previous offset, so the direction of the drag can be told from the change
            // between callbacks.
            private float previousOffset = 0f;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Snap to the nearer page once the drag passes the threshold in its direction
                if (positionOffset < previousOffset && positionOffset < 0.6) {
                    // Example: an offset falling from 0.7 to 0.5 means a drag back, so the current
                    // position is selected.
                    cards_pager.setCurrentItem(position);
                } else if (positionOffset > previousOffset && positionOffset > 0.4) {
                    // Example: an offset rising from 0.3 to 0.45 means a drag forward, so the next
                    // page is selected.
                    cards_pager.setCurrentItem(position + 1);
                }
                // Updated after the snap decision, so the next callback compares against this
                // offset.
                previousOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                if (cardActionsListener != null) {
                    // The cast assumes the adapter was installed by showCharges, the only place
                    // this class sets one.
                    CardsAdapter adapter = (CardsAdapter) cards_pager.getAdapter();
                    cardActionsListener
                            .onCardPageSelected(adapter.getCardId(position));
                }
            }
        });

        // Data from the arguments or restored state builds the pager right away; otherwise the
        // pager stays empty until showCharges is called.
        if (mAllCardsChargesData != null) {
            showCharges(mAllCardsChargesData, mSelectedMonthYear, mShowInclusiveSum);
        }
    }

    public void refreshAdapter() {
        // A null adapter means showCharges has not run yet, and there is nothing to refresh.
        CardsAdapter adapter = (CardsAdapter) cards_pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void selectCard(String id, boolean smoothScroll) {
        // Needs an adapter from showCharges. indexOfCard returns -1 for an unknown id, and the
        // current page is then left unchanged.
        int index = ((CardsAdapter) cards_pager.getAdapter()).indexOfCard(id);
        if (index != -1) {
            cards_pager.setCurrentItem(index, smoothScroll);
        }
    }

    public void setBudget(Integer budget) {
        // Stored even with no adapter, so the next adapter built by showCharges gets it.
        this.budget = budget;
        CardsAdapter adapter = (CardsAdapter) cards_pager.getAdapter();
        if (adapter != null) {
            adapter.setBudget(budget);
        }
    }

    public void setSelectedMonthYear(@Nullable MonthYear selectedMonthYear) {
        // May be called before the view exists: the value is kept and later applied in
        // onViewCreated or onHiddenChanged.
        mSelectedMonthYear = selectedMonthYear;
        if (cards_pager != null) {
            CardsAdapter adapter = (CardsAdapter) cards_pager.getAdapter();
            if (adapter != null) {
                adapter.setMonthYear(selectedMonthYear);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void showCharges(@NonNull AllCardsChargesData chargesData,
                            @Nullable MonthYear selectedMonthYear, boolean showSumInclusive) {
        mAllCardsChargesData = chargesData;
        mSelectedMonthYear = selectedMonthYear;
        mShowInclusiveSum = showSumInclusive;

        // Each call builds a new adapter, which replaces all card pages; the month goes both into
        // the constructor and into setMonthYear.
        CardsAdapter adapter =
                new CardsAdapter(getChildFragmentManager(), mAllCardsChargesData,
                        mSelectedMonthYear, budget, mShowInclusiveSum);
        adapter.setMonthYear(mSelectedMonthYear);
        cards_pager.setAdapter(adapter);
        // The empty-state text is shown only when the charge data has no cards.
        no_cards_to_show.setVisibility(mAllCardsChargesData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setShowInclusiveSum(boolean showInclusiveSum) {
        mShowInclusiveSum = showInclusiveSum;
        CardsAdapter adapter = (CardsAdapter) cards_pager.getAdapter();
        if (adapter != null) {
            adapter.setShowSumInclusive(showInclusiveSum);
        }
    }

    @Override
    public void onCardClicked(String cardId) {
        // Example: with card A on screen, a click on A's page goes to the activity, while a click
        // on B's page scrolls the pager to B.
        if (((CardsAdapter) cards_pager.getAdapter()).getCardId(cards_pager.getCurrentItem())
                .equals(cardId)) {
            if (cardActionsListener != null) {
                cardActionsListener.onCardClicked(cardId);
            }
        } else {
            selectCard(cardId, true);
        }
    }

    @Override
    public void onErrorAction(CCAccount ccAccount, Error error) {
        // Error actions from card pages go to the activity without any change.
        cardActionsListener.onErrorAction(ccAccount, error);
    }

    @Override
    public void onAllCardClicked() {
        // The all-cards page goes through the same check using CreditCard.ID_ALL_CARDS, so it is
        // compared with the current page's id like any card.
        onCardClicked(CreditCard.ID_ALL_CARDS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike CardFragment, this listener comes from the attaching context, which is the host
        // activity.
        if (context instanceof OnCardActionsListener) {
            cardActionsListener = (OnCardActionsListener) context;
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cards_list, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    public interface OnCardActionsListener {
        void onCardClicked(String cardId);

        void onErrorAction(CCAccount ccAccount, Error error);

        void onCardPageSelected(String cardId);
    }

}

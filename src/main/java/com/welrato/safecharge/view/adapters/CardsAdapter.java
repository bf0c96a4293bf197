/*
 * Supplies the pages of a view pager that shows charges per card, with an optional first page that
 * sums all cards. When the total-charges list is not empty, page 0 is the all-cards page and every
 * card page is shifted by one. getCardId and indexOfCard convert between pages and card ids using
 * that same shift. Settings changed later are pushed into live fragments through getItemPosition
 * whenever notifyDataSetChanged runs, rather than by rebuilding the pages.
 */
package com.welrato.safecharge.view.adapters;

import android.os.Handler;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welrato.safecharge.data.model.MonthChargeDataExtended;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.fragments.AllCardFragment;
import com.welrato.safecharge.fragments.AllCardFragmentBuilder;
import com.welrato.safecharge.fragments.CardFragment;
import com.welrato.safecharge.fragments.CardFragmentBuilder;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;
import com.welrato.safecharge.view.adapters.data.CardChargesData;

import java.util.List;

public class CardsAdapter extends FragmentStatePagerAdapter {
    /**
     * Created with the looper of the thread that builds the adapter, so posted refreshes run later
     * on that thread.
     */
    private Handler handler = new Handler();
    private final List<CardChargesData> cardCharges;
    private final boolean hasAllCardsPage;
    private List<MonthChargeDataExtended> totalCharges;
    private MonthYear monthYear;
    private Integer budget;
    private boolean showSumInclusive;

    public CardsAdapter(FragmentManager fm, AllCardsChargesData allCardsChargesData, MonthYear monthYear,
                        Integer budget, boolean showSumInclusive) {
        super(fm);
        this.cardCharges = allCardsChargesData.getCardChargesDatas();
        this.monthYear = monthYear;
        this.totalCharges = allCardsChargesData.getTotalChargesAllCards();
        this.budget = budget;
        this.showSumInclusive = showSumInclusive;
        // Fixed at construction; later changes do not add or remove the summary page.
        this.hasAllCardsPage = !(this.totalCharges.isEmpty());
    }

    @Override
    public int getCount() {
        // With no per-card data the pager is empty even if totals exist, so the summary page is
        // not shown.
        if (CollectionUtils.isEmpty(this.cardCharges)) {
            return 0;
        }
        if (hasAllCardsPage) {
            // For example, 3 cards with totals give 4 pages: one summary page and three card
            // pages.
            return this.cardCharges.size() + 1;
        } else {
            return this.cardCharges.size();
        }

    }

    /**
     * Returns -1 (PagerAdapter.POSITION_UNCHANGED), so on notifyDataSetChanged every existing
     * fragment stays where it is. Each one receives the current month, the inclusive-sum flag and,
     * for the summary page, the budget, and then refreshes itself in place.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof CardFragment) {
            CardFragment fragment = (CardFragment) object;
            fragment.setChosenMonthYear(this.monthYear);
            fragment.setShowSumInclusive(showSumInclusive);
            fragment.refresh();
        } else if (object instanceof AllCardFragment) {
            AllCardFragment fragment = (AllCardFragment) object;
            fragment.setChosenMonthYear(this.monthYear);
            fragment.setBudget(this.budget);
            fragment.setShowSumInclusive(showSumInclusive);
            fragment.refresh();
        }
        return -1;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // Restored fragments were built from saved arguments. Notifying passes them through
        // getItemPosition so they pick up the adapter's current settings.
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (hasAllCardsPage) {
            // With a summary page, position 2 of 4 maps to cardCharges.get(1); without one,
            // position 2 maps to cardCharges.get(2).
            if (position == 0) {
                AllCardFragmentBuilder fragmentBuilder = new AllCardFragmentBuilder(this.monthYear, showSumInclusive, this.totalCharges);
                fragmentBuilder.withBudget(this.budget);
                return fragmentBuilder.build();
            } else {
                return CardFragmentBuilder.newInstance(this.cardCharges.get(position - 1), this.monthYear, showSumInclusive);
            }
        }
        return CardFragmentBuilder.newInstance(this.cardCharges.get(position), this.monthYear, showSumInclusive);
    }

    /**
     * Does the reverse of indexOfCard: page 0 gives ID_ALL_CARDS only when the summary page
     * exists, and other pages give the id of the card at position minus one.
     */
    public String getCardId(int position) {
        if (this.hasAllCardsPage) {
            if (position == 0) {
                return CreditCard.ID_ALL_CARDS;
            }
            //this means the position is shifted by 1 since the requested position includes the all-cards view.
            return cardCharges.get(position - 1).getId();
        } else {
            return cardCharges.get(position).getId();
        }
    }

    /**
     * Returns -1 when no card matches. If there is no summary page, ID_ALL_CARDS is searched like
     * any other id. With a summary page, the card at cardCharges index 1 is found at page 2.
     */
    public int indexOfCard(String cardId) {
        if (hasAllCardsPage && CreditCard.ID_ALL_CARDS.equals(cardId))
            return 0;

        int basicIndex = -1;
        for (int i = 0; i < cardCharges.size(); i++) {
            if (cardCharges.get(i).getId().equals(cardId)) {
                basicIndex = i;
                break;
            }
        }
        if (basicIndex == -1)
            return -1;

        if (hasAllCardsPage) {
            return basicIndex + 1;
        } else {
            return basicIndex;
        }
    }

    public void setBudget(Integer budget) {
        this.budget = budget;
        // Posting delays notifyDataSetChanged until after this call returns, so it runs on the
        // handler's thread.
        handler.post(this::refreshCharges);
    }

    private void refreshCharges() {
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new month reaches fragments only on the next notifyDataSetChanged,
     * for example one triggered by setBudget, setShowSumInclusive or the caller.
     */
    public void setMonthYear(MonthYear monthYear) {
        this.monthYear = monthYear;
    }

    public void setShowSumInclusive(boolean show) {
        this.showSumInclusive = show;
        handler.post(this::refreshDetails);
    }

    private void refreshDetails() {
        this.notifyDataSetChanged();
    }
}

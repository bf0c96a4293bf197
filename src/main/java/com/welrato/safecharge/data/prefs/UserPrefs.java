/*
 * Typed getters and setters over string keys in the Hawk store, each getter supplying a default
 * when the key is absent. Most setters also call notifyDataChanged, and the observe methods
 * delegate to obsPref with the same default as the matching getter. The accepted-disclaimer and
 * transaction-notification setters only write the value, and neither key has an observe method
 * here.
 */
package com.welrato.safecharge.data.prefs;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.rxprefs.ObsPrefs;
import com.welrato.safecharge.view.adapters.data.CardsSettings;
import com.welrato.safecharge.view.adapters.data.SortOrder;

import java.util.List;

import rx.Observable;

/**
 * Contains all shared preferences that general user interacts with
 */

public class UserPrefs extends ObsPrefs {
    /**
     * The HawkWrapper passed in is handed to ObsPrefs, which keeps it as mHawk for all reads and
     * writes here.
     */
    public UserPrefs(HawkWrapper mHawk) {
        super(mHawk);
    }

    public boolean isAcceptedBenefitsDisclaimer() {
        return mHawk.getOrDefault(KEY_ACCEPTED_BENEFITS_DISCLAIMER, false);
    }

    public Integer getBudget() {
        return mHawk.getOrDefault(KEY_BUDGET, 0);
    }

    public CardsSettings getCardsSettings() {
        // Java evaluates arguments first, so a new CardsSettings is built on every call, even when
        // a stored value exists.
        return mHawk.getOrDefault(KEY_CARDS_SETTINGS, new CardsSettings());
    }

    public boolean isInactiveCardsEnabled() {
        return mHawk.getOrDefault(KEY_INACTIVE_CARDS_ENABLED, false);
    }

    public List<Integer> getSelectedClubs() {
        // The default is null, so callers must handle null when no clubs have been saved.
        return mHawk.getOrDefault(KEY_SELECTED_CLUBS, null);
    }

    public boolean isShowInclusiveSum() {
        return mHawk.getOrDefault(KEY_SHOW_INCLUSIVE_SUM, false);
    }

    public boolean isTransactionsNotificationsEnabled() {
        // This is the only boolean here that defaults to true.
        return mHawk.getOrDefault(KEY_TRANSACTIONS_NOTIFICATIONS_ENABLED, true);
    }

    public SortOrder getSortTransactionsOrder() {
        return mHawk.getOrDefault(KEY_SORT_TRANSACTIONS_ORDER, SortOrder.DATE_ASC);
    }

    // observables

    public Observable<Integer> observeBudget() {
        // Uses the same default of 0 as getBudget, so the stream and the getter agree before any
        // budget is stored.
        return obsPref(KEY_BUDGET, 0);
    }

    public Observable<CardsSettings> observeCardsSettings() {
        return obsPref(KEY_CARDS_SETTINGS, new CardsSettings());
    }

    public Observable<Boolean> observeInactiveCardsEnabled() {
        return obsPref(KEY_INACTIVE_CARDS_ENABLED, false);
    }

    public Observable<List<Integer>> observeSelectedClubs() {
        // Passes null as the default, matching getSelectedClubs.
        return obsPref(KEY_SELECTED_CLUBS, null);
    }

    public Observable<Boolean> observeShowInclusiveSum() {
        return obsPref(KEY_SHOW_INCLUSIVE_SUM, false);
    }

    // setters

    public void setAcceptedBenefitsDisclaimer(boolean acceptedBenefitsDisclaimer) {
        // Writes without calling notifyDataChanged.
        mHawk.put(KEY_ACCEPTED_BENEFITS_DISCLAIMER, acceptedBenefitsDisclaimer);
    }

    public void setBudget(Integer budget) {
        // A null budget is stored as 0, so setBudget(null) leaves both getBudget and the change
        // notification with the value 0.
        if (budget == null) {
            budget = 0;
        }


        mHawk.put(KEY_BUDGET, budget);
        notifyDataChanged(KEY_BUDGET, budget);
    }

    public void setCardsSettings(CardsSettings cardsSettings) {
        mHawk.put(KEY_CARDS_SETTINGS, cardsSettings);
        notifyDataChanged(KEY_CARDS_SETTINGS, cardsSettings);
    }

    public void setInactiveCardsEnabled(boolean isEnabled) {
        mHawk.put(KEY_INACTIVE_CARDS_ENABLED, isEnabled);
        notifyDataChanged(KEY_INACTIVE_CARDS_ENABLED, isEnabled);
    }

    public void setSelectedClubs(List<Integer> selectedClubs) {
        mHawk.put(KEY_SELECTED_CLUBS, selectedClubs);
        notifyDataChanged(KEY_SELECTED_CLUBS, selectedClubs);
    }

    public void setShowInclusiveSum(boolean value) {
        mHawk.put(KEY_SHOW_INCLUSIVE_SUM, value);
        notifyDataChanged(KEY_SHOW_INCLUSIVE_SUM, value);
    }

    public void setTransactionsNotificationsEnabled(boolean enabled) {
        // Like the disclaimer setter, this only writes and sends no change notification.
        mHawk.put(KEY_TRANSACTIONS_NOTIFICATIONS_ENABLED, enabled);
    }

    public void setSortTransactionsOrder(SortOrder order) {
        mHawk.put(KEY_SORT_TRANSACTIONS_ORDER, order);
        // Sends a change notification, although no observe method for this key is declared here.
        notifyDataChanged(KEY_SORT_TRANSACTIONS_ORDER, order);
    }

    // keys

    private static final String KEY_ACCEPTED_BENEFITS_DISCLAIMER = "KEY_ACCEPTED_BENEFITS_DISCLAIMER";
    /**
     * These strings are the keys values are stored under; renaming one leaves values saved under
     * the old name unreadable through this class.
     */
    private static final String KEY_BUDGET = "KEY_BUDGET";
    private static final String KEY_CARDS_SETTINGS = "KEY_CARDS_SETTINGS";
    private static final String KEY_INACTIVE_CARDS_ENABLED = "KEY_INACTIVE_CARDS_ENABLED";
    private static final String KEY_SELECTED_CLUBS = "KEY_SELECTED_CLUBS";
    private static final String KEY_SHOW_INCLUSIVE_SUM = "KEY_SHOW_INCLUSIVE_SUM";
    private static final String KEY_TRANSACTIONS_NOTIFICATIONS_ENABLED = "KEY_TRANSACTIONS_NOTIFICATIONS_ENABLED";
    private static final String KEY_SORT_TRANSACTIONS_ORDER = "KEY_SORT_TRANSACTIONS_ORDER";

    /**
     * Reports keys to ObsPrefs; a key is included only if it is listed in this array.
     */
    @Override
    public String[] getAllKeys() {
        return new String[]{
                KEY_SORT_TRANSACTIONS_ORDER,
                KEY_BUDGET,
                KEY_TRANSACTIONS_NOTIFICATIONS_ENABLED,
                KEY_CARDS_SETTINGS,
                KEY_SHOW_INCLUSIVE_SUM,
                KEY_SELECTED_CLUBS,
                KEY_ACCEPTED_BENEFITS_DISCLAIMER
        };
    }
}

/*
 * Stores credit-card account data in the Hawk store inherited from ObsPrefs, under three fixed
 * keys: the account list, a set of card ids whose transactions were retrieved, and a Long
 * last-success value. Only the account list can be observed through observeAccounts. Observers are
 * told of a change only by setAccounts or by saveAccounts with notifyObservers true.
 * updateAccountState and the other setters write without notifying.
 */
package com.welrato.safecharge.data.managers.ccmanager;

import com.welrato.safecharge.data.model.account.AccountState;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.rxprefs.ObsPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class CCManagerPrefs extends ObsPrefs {
    private static final String KEY_ACCOUNTS = "KEY_ACCOUNTS";
    private static final String KEY_RETRIEVED_TRANSACTIONS_FOR_CARDS_IDS =
            "KEY_RETRIEVED_TRANSACTIONS_FOR_CARDS_IDS";
    private static final String KEY_LAST_SUCCESS_RESULT = "KEY_LAST_SUCCESS_RESULT";

    public CCManagerPrefs(HawkWrapper hawk) {
        super(hawk);
    }

    public List<CCAccount> getAccounts() {
        // The default handed to getOrDefault is a fresh empty list, built on every call whether or
        // not a value is stored.
        return mHawk.getOrDefault(KEY_ACCOUNTS, new ArrayList<CCAccount>());
    }

    public Observable<List<CCAccount>> observeAccounts() {
        return obsPref(KEY_ACCOUNTS, new ArrayList<CCAccount>());
    }

    public void setAccounts(List<CCAccount> accounts) {
        saveAccounts(accounts, true);
    }

    /**
     * The list is written before observers are notified, so a subscriber that reads getAccounts on
     * notification sees the new list; passing false persists silently.
     */
    public void saveAccounts(List<CCAccount> accounts, boolean notifyObservers) {
        mHawk.put(KEY_ACCOUNTS, accounts);
        if (notifyObservers) {
            notifyDataChanged(KEY_ACCOUNTS, accounts);
        }
    }

    public Long getLastSuccessResult() {
        return mHawk.getOrDefault(KEY_LAST_SUCCESS_RESULT, 0L);
    }

    public void setLastSuccessResult(Long lastSuccessResult) {
        mHawk.put(KEY_LAST_SUCCESS_RESULT, lastSuccessResult);
    }

    public Set<String> getRetrievedTransactionCardIds() {
        return mHawk.getOrDefault(KEY_RETRIEVED_TRANSACTIONS_FOR_CARDS_IDS, new HashSet<String>());
    }

    public void setRetrievedTransactionCardIds(Set<String> retrievedTransactionCardIds) {
        mHawk.put(KEY_RETRIEVED_TRANSACTIONS_FOR_CARDS_IDS, retrievedTransactionCardIds);
    }

    /**
     * Matches by id and changes only the first matching account. If none matches, the list is
     * written back unchanged. The write bypasses notifyDataChanged, so observeAccounts subscribers
     * do not see the new state until a later notifying save.
     */
    public void updateAccountState(CCAccount account, AccountState accountState) {
        List<CCAccount> accounts = getAccounts();
        for (CCAccount a : accounts) {
            if (a.getId().equals(account.getId())) {
                a.setAccountState(accountState);
                break;
            }
        }

        mHawk.put(KEY_ACCOUNTS, accounts);
    }

    @Override
    public String[] getAllKeys() {
        return new String[]{
                KEY_ACCOUNTS,
                KEY_RETRIEVED_TRANSACTIONS_FOR_CARDS_IDS,
                KEY_LAST_SUCCESS_RESULT
        };
    }
}

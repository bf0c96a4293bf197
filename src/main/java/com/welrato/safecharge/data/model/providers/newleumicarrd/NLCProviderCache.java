/*
 * Caches one account info value and lists of transactions keyed by a card's last four digits plus
 * a month; reset clears both. The account info is read and written under the instance lock, while
 * the map is a synchronized wrapper that uses its own lock.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import android.util.Pair;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NLCProviderCache {

    private AccountInfo accountInfo;
    private Map<Pair<String, MonthYear>, List<NLCTransaction>> transactionsCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * The two clears take different locks, so another thread may briefly see one cleared but not
     * the other.
     */
    public void reset() {
        setAccountInfo(null);
        transactionsCache.clear();
    }

    public AccountInfo getAccountInfo() {
        synchronized (this) {
            return accountInfo;
        }
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        synchronized (this) {
            this.accountInfo = accountInfo;
        }
    }

    public List<NLCTransaction> getTransactions(final String last4Digits, final MonthYear monthYear) {
        // Returns null for a key that was never stored.
        return transactionsCache.get(new Pair<>(last4Digits, monthYear));
    }

    public void putTransactions(final String last4Digits, final MonthYear monthYear, final List<NLCTransaction> transactions) {
        transactionsCache.put(new Pair<>(last4Digits, monthYear), transactions);
    }
}

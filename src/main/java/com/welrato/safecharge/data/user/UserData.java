/*
 * Stores user data for each card and month in a Paper book, and keeps an in-memory map of
 * approval-state counts built from that data. Each save writes a map keyed by transaction id under
 * a key built from the card id and month. It then rebuilds that pair's counts in the cache and
 * sends the cache to subscribers. The cache is filled once, in the constructor, from every stored
 * key that has the prefix.
 */
package com.welrato.safecharge.data.user;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.user.data.ApprovalStateCounts;
import com.welrato.safecharge.data.user.data.CardMonthYearPair;
import com.welrato.safecharge.data.user.data.TransactionUserData;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class UserData {


    /**
     * Sends the whole cache after each change and does not replay, so observeCounts puts a
     * snapshot first.
     */
    private final PublishSubject<Map<CardMonthYearPair, ApprovalStateCounts>> countsSubject;
    /**
     * Holds one entry for each card/month pair that has a stored key; save methods replace
     * entries, and clear empties it.
     */
    private Map<CardMonthYearPair, ApprovalStateCounts> countsCache;
    

    public UserData() {
        countsSubject = PublishSubject.create();
        countsCache = loadCache();
    }

    /**
     * Reverses buildKey: it strips the prefix and splits at the last colon, so a card id with
     * colons, such as "a:b" stored as prefix + "a:b:" + month, comes back as "a:b".
     */
    private CardMonthYearPair parseKey(String key) {
        key = key.replace("KEY_TRANSACTIONS_USER_DATA", "");
        int lastIndexOf = key.lastIndexOf(":");
        String cardId = key.substring(0, lastIndexOf);
        MonthYear monthYear = MonthYear.fromSimpleName(key.substring(lastIndexOf + 1));
        return new CardMonthYearPair(cardId, monthYear);
    }

    private Book getBook() {
        return Paper.book("USER_DATA");
    }

    /**
     * The shared prefix is what lets loadCache and the getters pick these keys out of the book's
     * key list.
     */
    private String buildKey(String cardId, MonthYear monthYear) {
        return "KEY_TRANSACTIONS_USER_DATA" + cardId + ":" + monthYear.toSimpleName();
    }


    private HashMap readCardTransactions(String key) {
        return getBook().read(key, new HashMap() );
    }
    
    private HashMap readKeyTransactions(String key) {
        return getBook().read(key, new HashMap() );
    }

    private void notifyChanged() {
        countsSubject.onNext(countsCache);
    }

    private Map<CardMonthYearPair, ApprovalStateCounts> loadCache() {
        Map<CardMonthYearPair, ApprovalStateCounts> map = new HashMap<>();
        String[] allKeys = getBook().getAllKeys();
        for (String key : allKeys) {
            if (key.startsWith("KEY_TRANSACTIONS_USER_DATA")) {
                Map<String, TransactionUserData> txnMap = getBook().read(key);
                CardMonthYearPair cardMonthYearPair = parseKey(key);

                List<TransactionUserData> txns = new ArrayList<>();
                // A key whose value reads back as null still gets a counts entry, built from an
                // empty list.
                if (txnMap != null) {
                    txns.addAll(txnMap.values());
                }
                ApprovalStateCounts asc = new ApprovalStateCounts(cardMonthYearPair, txns);
                map.put(cardMonthYearPair, asc);
            }
        }
        return map;


    }

    private void cacheCounts(String cardId, MonthYear monthYear,
                             List<TransactionUserData> transactions) {
        ApprovalStateCounts asc = new ApprovalStateCounts(new CardMonthYearPair(cardId, monthYear),
                transactions);
        countsCache.put(asc.getCardMonthYearPair(), asc);
    }

    public void clear() {
        // Removes every stored key, then empties the same cache map and sends it, so subscribers
        // see an empty map.
        getBook().destroy();
        countsCache.clear();
        notifyChanged();
    }

    public Map<String, TransactionUserData> getAllTransactions() {
        Map<String, TransactionUserData> transactions = new HashMap<>();
        // Merges every card and month into one map keyed by transaction id; when the same id is
        // stored under two keys, the one read last wins.
        Stream.of(getBook().getAllKeys())
                .filter(key -> key.startsWith("KEY_TRANSACTIONS_USER_DATA"))
                .map(key -> (Map<String, TransactionUserData>)readCardTransactions(key))
                .forEach(cardTransactions -> transactions.putAll(cardTransactions));
        return transactions;
    }

    /**
     * Loads transaction user data for a specific card and monthyear.
     * <p>
     * Or for all cards and a specific monthyear
     * <p>
     * If you need them all for all card and monthyears
     * use getAllTransactions()
     * @param cardId
     * @param monthYear
     * @return
     */
    public Map<String, TransactionUserData> getTransactions(String cardId, MonthYear monthYear) {
        // cardId must not be null, because equals is called on it; for all cards, keys are matched
        // only by their month suffix.
        if (cardId.equals(CreditCard.ID_ALL_CARDS)) {
            Map<String, TransactionUserData> transactions = new HashMap<>();
            Stream.of(getBook().getAllKeys())
                    .filter(key -> key.startsWith("KEY_TRANSACTIONS_USER_DATA") &&
                            key.endsWith(monthYear.toSimpleName()))
                    .map(key -> (Map<String, TransactionUserData>)readKeyTransactions(key))
                    .forEach(cardTransactions -> transactions.putAll(cardTransactions));
            return transactions;
        } else {
            String key = buildKey(cardId, monthYear);
            // A pair with nothing stored returns a new empty map.
            return getBook().read(key, new HashMap());
        }
    }

    public Observable<Map<CardMonthYearPair, ApprovalStateCounts>> observeCounts() {
        // Subscribers first get a copy of the cache, then each later emission from notifyChanged;
        // those later values are the live map, not copies, and all arrive on the main thread.
        return Observable.concat(Observable.just(new HashMap<>(countsCache)),
                countsSubject.asObservable())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveTransactions(String cardId, MonthYear monthYear, List<TransactionUserData> transactions) {

        // Keys the list by transaction id, so of two items with the same id only the later one is
        // stored, while the counts are built from the full list.
        Map<String, TransactionUserData> txns = new HashMap<>();
        for (TransactionUserData txn : transactions) {
            txns.put(txn.getTransactionId(), txn);
        }

        String key = buildKey(cardId, monthYear);
        getBook().write(key, txns);
        // The cache is updated before notifyChanged so that subscribers receive the new counts.
        cacheCounts(cardId, monthYear, transactions);
        notifyChanged();
    }

    public void saveTransactionMap(String cardId, MonthYear monthYear,
                                   Map<String, TransactionUserData> transactions) {
        String key = buildKey(cardId, monthYear);
        getBook().write(key, transactions);
        cacheCounts(cardId, monthYear, Stream.of(transactions)
                .map(Map.Entry::getValue)
                .collect(Collectors.toList()));
        notifyChanged();
    }


}

package com.welrato.safecharge.data.datastore;

import com.welrato.safecharge.data.datastore.data.LastUpdatedAccount;
import com.welrato.safecharge.data.datastore.data.LastUpdatedData;
import com.welrato.safecharge.data.datastore.data.LastUpdatedTransactions;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * The cache of the providers' data: cards and account info per account, transactions per card and month,
 * details per transaction, and when each was last fetched. Objects of an older model version are not served.
 */
public class SCDataStore {

    static final String BOOK_META = "SC_DATA_STORE";
    private static final String BOOK_CARDS = "SC_DATA_STORE_CARDS";
    private static final String BOOK_ACCOUNT_INFOS = "SC_DATA_STORE_ACCOUNT_INFOS";
    private static final String BOOK_TRANSACTIONS = "SC_DATA_STORE_TRANSACTIONS";
    private static final String BOOK_DETAILS = "SC_DATA_STORE_TRANSACTION_DETAILS";
    private static final String KEY_LAST_UPDATED = "KEY_LAST_UPDATED";

    /**
     * Migration runs in the constructor, before any read or write goes through this instance.
     */
    public SCDataStore(SCDataStoreMigrator migrator) {
        migrator.migrate(this);
    }

    /**
     * All public methods synchronize on the instance. This keeps the read-modify-write of the
     * last-updated data from interleaving between threads that share one store.
     */
    public synchronized void clear() {
        Paper.book(BOOK_CARDS).destroy();
        Paper.book(BOOK_ACCOUNT_INFOS).destroy();
        Paper.book(BOOK_TRANSACTIONS).destroy();
        Paper.book(BOOK_DETAILS).destroy();
        // Only the last-updated entry is removed; any other key in the meta book survives clear.
        Paper.book(BOOK_META).delete(KEY_LAST_UPDATED);
    }

    public synchronized List<AccountInfo> getAccountInfos() {
        List<AccountInfo> infos = new ArrayList<>();
        Book book = Paper.book(BOOK_ACCOUNT_INFOS);
        for (String key : book.getAllKeys()) {
            AccountInfo info = book.read(key);
            // Entries that read as null or belong to an older model version are skipped, not
            // deleted.
            if (info != null && info.isLastVersion()) {
                infos.add(info);
            }
        }
        return infos;
    }

    public synchronized AccountInfo getAccountInfo(String accountId) {
        AccountInfo info = Paper.book(BOOK_ACCOUNT_INFOS).read(key(accountId));
        return info != null && info.isLastVersion() ? info : null;
    }

    public synchronized void saveAccountInfo(String accountId, AccountInfo accountInfo) {
        Paper.book(BOOK_ACCOUNT_INFOS).write(key(accountId), accountInfo);
    }

    public synchronized List<? extends CreditCard> getCards(String accountId) {
        // Returns null when nothing is cached. It also returns null when any card in the list is
        // of an older version: the whole list is dropped, not filtered.
        List<CreditCard> cards = Paper.book(BOOK_CARDS).read(key(accountId));
        if (cards == null) {
            return null;
        }
        for (CreditCard card : cards) {
            if (!card.isLastVersion()) {
                return null;
            }
        }
        return cards;
    }

    public synchronized List<? extends CreditCard> getAllCards() {
        List<CreditCard> all = new ArrayList<>();
        for (String key : Paper.book(BOOK_CARDS).getAllKeys()) {
            // Keys listed from the book are already escaped. key() applied again inside getCards
            // changes nothing, because no '/' is left.
            List<? extends CreditCard> cards = getCards(key);
            if (cards != null) {
                all.addAll(cards);
            }
        }
        return all;
    }

    public synchronized void saveCards(String accountId, List<? extends CreditCard> cards) {
        // The last-updated stamp below is set to now even when cards is null.
        Paper.book(BOOK_CARDS).write(key(accountId), cards == null ? null : new ArrayList<>(cards));
        LastUpdatedData lastUpdated = getLastUpdatedData();
        account(lastUpdated, accountId).setLastUpdatedCards(new Date());
        Paper.book(BOOK_META).write(KEY_LAST_UPDATED, lastUpdated);
    }

    public synchronized Date getCardsLastUpdated(String accountId) {
        LastUpdatedAccount account = getLastUpdatedData().getLastUpdatedAccountDataMapping().get(accountId);
        return account == null ? null : account.getLastUpdatedCards();
    }

    /** The transactions of a card's month, or null when not cached at this model version. */
    public synchronized List<? extends Transaction> getTransactions(String cardId, MonthYear monthYear) {
        return getCachedTransactions(cardId, monthYear, false);
    }

    /** The cached transactions of a card's month; with {@code anyVersion} also those of an older model version. */
    public synchronized List<? extends Transaction> getCachedTransactions(String cardId, MonthYear monthYear, boolean anyVersion) {
        List<Transaction> transactions = Paper.book(BOOK_TRANSACTIONS).read(transactionsKey(cardId, monthYear));
        // With anyVersion the list comes back as stored, including objects of older model
        // versions.
        if (transactions == null || anyVersion) {
            return transactions;
        }
        for (Transaction transaction : transactions) {
            if (!transaction.isLastVersion()) {
                return null;
            }
        }
        return transactions;
    }

    public synchronized void saveTransactions(String accountId, String cardId, MonthYear monthYear, List<? extends Transaction> transactions) {
        Paper.book(BOOK_TRANSACTIONS).write(transactionsKey(cardId, monthYear), transactions == null ? null : new ArrayList<>(transactions));
        LastUpdatedData lastUpdated = getLastUpdatedData();
        LastUpdatedAccount account = account(lastUpdated, accountId);
        LastUpdatedTransactions cardTransactions = account.getLastUpdatedTransactionsMapping().get(cardId);
        // Per-card stamps are created on first save. Each month of a card keeps its own date, so
        // refreshing one month leaves the others' dates alone.
        if (cardTransactions == null) {
            cardTransactions = new LastUpdatedTransactions();
            account.getLastUpdatedTransactionsMapping().put(cardId, cardTransactions);
        }
        cardTransactions.getLastUpdatedTransactions().put(monthYear, new Date());
        Paper.book(BOOK_META).write(KEY_LAST_UPDATED, lastUpdated);
    }

    public synchronized Date getTransactionsLastUpdated(String accountId, String cardId, MonthYear monthYear) {
        LastUpdatedAccount account = getLastUpdatedData().getLastUpdatedAccountDataMapping().get(accountId);
        if (account == null) {
            return null;
        }
        LastUpdatedTransactions cardTransactions = account.getLastUpdatedTransactionsMapping().get(cardId);
        return cardTransactions == null ? null : cardTransactions.getLastUpdatedTransactions().get(monthYear);
    }

    public synchronized TransactionAdditionalDetails getTransactionDetails(String transactionId) {
        TransactionAdditionalDetails details = Paper.book(BOOK_DETAILS).read(key(transactionId));
        return details != null && details.isLastVersion() ? details : null;
    }

    public synchronized void saveTransactionDetails(String transactionId, TransactionAdditionalDetails details) {
        Paper.book(BOOK_DETAILS).write(key(transactionId), details);
    }

    private LastUpdatedData getLastUpdatedData() {
        // A missing meta entry reads as an empty LastUpdatedData, so the getters return null
        // instead of failing.
        return Paper.book(BOOK_META).read(KEY_LAST_UPDATED, new LastUpdatedData());
    }

    private static LastUpdatedAccount account(LastUpdatedData data, String accountId) {
        LastUpdatedAccount account = data.getLastUpdatedAccountDataMapping().get(accountId);
        if (account == null) {
            account = new LastUpdatedAccount();
            data.getLastUpdatedAccountDataMapping().put(accountId, account);
        }
        return account;
    }

    private static String transactionsKey(String cardId, MonthYear monthYear) {
        // Example: card "12/34" gives key("12/34:" + month name), which stores as "12_34:"
        // followed by the month name.
        return key(cardId + ":" + monthYear.toSimpleName());
    }

    /** Keys are file names in Paper: no path separator. */
    private static String key(String id) {
        // Example: "abc/12" becomes "abc_12". Ids without '/' are used unchanged.
        return id.replace('/', '_');
    }
}

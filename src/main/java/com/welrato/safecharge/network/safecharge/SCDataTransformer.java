/*
 * Turns the app's card models into the request bodies that SCApiService uploads: sync status per
 * account, card and month, one month of a card's transactions, and the additional details of those
 * transactions. Each public method walks its input and builds the nested request objects through
 * the private helpers. Most helpers map a null input to null instead of failing.
 */
package com.welrato.safecharge.network.safecharge;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.safecharge.data.sync.AccountSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.CardSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.MonthYearSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.SyncMetaData;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSyncStatusAccount;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccount;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccountAD;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccountOwner;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAdditionalData;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCBankAccount;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCBargain;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCCharge;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCCredit;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCCreditCard;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCCreditCardAD;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCDebit;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCSum;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCTransaction;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCTransactionAD;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCTransactionsData;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCTransactionsDataAD;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps the app's card data to the upload DTOs of the SafeCharge server.
 * Amounts are sent as whole agorot/cents (amount x 100, rounded), dates as ISO yyyy-MM-dd,
 * months as {@link MonthYear#toNumber()}.
 */
public class SCDataTransformer {

    /**
     * Only the static methods are used, so no instance is ever created.
     */
    private SCDataTransformer() {
    }

    /**
     * Each level of the stored maps becomes a list in the maps' iteration order; account keys are
     * sent as account ids and card keys as card ids.
     */
    public static List<SCSyncStatusAccount> transformSyncStatus(SyncMetaData syncMetaData) {
        List<SCSyncStatusAccount> accounts = new ArrayList<>();
        for (Map.Entry<String, AccountSyncStatus> account : syncMetaData.getAccounts().entrySet()) {
            List<SCSyncStatusAccount.Card> cards = new ArrayList<>();
            for (Map.Entry<String, CardSyncStatus> card : account.getValue().getCards().entrySet()) {
                List<SCSyncStatusAccount.Month> months = new ArrayList<>();
                for (Map.Entry<String, MonthYearSyncStatus> month : card.getValue().getMonthYears().entrySet()) {
                    // Month keys are stored as text, and a key that fromSimpleName cannot parse is
                    // skipped instead of failing the upload, so a card can be sent with an empty
                    // month list.
                    MonthYear monthYear = MonthYear.fromSimpleName(month.getKey());
                    if (monthYear == null) {
                        continue;
                    }
                    months.add(new SCSyncStatusAccount.Month(monthYear.toNumber(),
                            month.getValue().isTransactionsSynced(),
                            month.getValue().isTransactionDetailsSynced()));
                }
                cards.add(new SCSyncStatusAccount.Card(card.getKey(), months));
            }
            accounts.add(new SCSyncStatusAccount(account.getKey(), cards));
        }
        return accounts;
    }

    /**
     * accountInfo and monthYear are dereferenced without checks and must not be null; a null
     * transaction list uploads the card with no transactions.
     */
    public static SCAccount transformAccount(CCAccount account,
                                             AccountInfo accountInfo,
                                             CreditCard creditCard,
                                             MonthYear monthYear,
                                             List<? extends Transaction> transactions) {
        List<SCTransaction> scTransactions = new ArrayList<>();
        if (transactions != null) {
            for (Transaction transaction : transactions) {
                scTransactions.add(transformTransaction(creditCard, transaction));
            }
        }
        // The month's transactions travel inside the card object, so one SCAccount carries exactly
        // one card and one month.
        SCCreditCard scCreditCard = transformCard(creditCard,
                new SCTransactionsData(monthYear.toNumber(), scTransactions));
        return new SCAccount(accountInfo.getVersion(),
                account.getId(),
                providerName(account.getCCProvider()),
                scCreditCard,
                transformOwner(accountInfo.getOwner()),
                accountInfo.getUsername());
    }

    public static SCAccountAD transformAccountAdditionalDetails(CCAccount account,
                                                                CreditCard creditCard,
                                                                MonthYear monthYear,
                                                                List<Transaction> transactions) {
        // Transactions without additional details are left out, so this list can be empty even
        // when transactions were passed.
        List<SCTransactionAD> scTransactions = new ArrayList<>();
        if (transactions != null) {
            for (Transaction transaction : transactions) {
                TransactionAdditionalDetails details = transaction.getTransactionAdditionalDetails();
                if (details != null) {
                    scTransactions.add(new SCTransactionAD(transaction.getId(),
                            transformAdditionalDetails(details)));
                }
            }
        }
        // Without an account the card's own account id is used; creditCard and monthYear must not
        // be null.
        String accountId = account != null ? account.getId() : creditCard.getAccountId();
        return new SCAccountAD(accountId,
                new SCCreditCardAD(creditCard.getId(),
                        new SCTransactionsDataAD(monthYear.toNumber(), scTransactions)));
    }

    private static SCCreditCard transformCard(CreditCard card, SCTransactionsData transactionsData) {
        // A null charge list stays null instead of becoming an empty list, so the request keeps
        // "unknown" and "no charges" apart.
        List<SCCharge> charges = null;
        if (card.getMonthsCharges() != null) {
            charges = new ArrayList<>();
            for (Charge charge : card.getMonthsCharges()) {
                charges.add(new SCCharge(date(charge.getDate()), sum(charge.getSum())));
            }
        }
        // The status is sent as the lowercased name of its enum constant, or null; the three
        // credit figures go out as hundredths and share one currency code.
        return new SCCreditCard(card.getVersion(),
                card.getId(),
                providerName(card.getProvider()),
                card.getStatus() != null ? card.getStatus().name().toLowerCase() : null,
                card.getCardImageUrl(),
                card.getCardShortName(),
                new SCCredit(amount(card.getCreditRemaining()),
                        amount(card.getCreditUsed()),
                        amount(card.getCreditTotal()),
                        card.getCreditCurrencyCode()),
                card.getPayDay(),
                date(card.getNextChargeDate()),
                date(card.getLastChargeDate()),
                card.isDirectCard(),
                charges,
                transformBankAccount(card.getBankAccount()),
                card.getLastDigitsExtended(),
                card.getHolderFullName(),
                card.getHolderFirstName(),
                card.getHolderLastName(),
                card.getHolderId(),
                card.getConsumerClub(),
                date(card.getExpirationDate()),
                card.getIssuedByProvider(),
                transactionsData,
                card.getCardTypeCode());
    }

    private static SCTransaction transformTransaction(CreditCard card, Transaction transaction) {
        // A transaction without its own provider is reported under the card's provider.
        CCProviderEnum provider = transaction.getProviderEnum() != null ?
                transaction.getProviderEnum() : card.getProvider();
        return new SCTransaction(transaction.getVersion(),
                providerName(provider),
                transaction.getId(),
                transaction.getMerchantName(),
                new SCBargain(date(transaction.getBargainDate()),
                        sum(transaction.getBargainAmount(), transaction.getBargainAmountCurrencyCode())),
                new SCDebit(date(transaction.getDebitDate()),
                        sum(transaction.getDebitAmount(), transaction.getDebitAmountCurrencyCode()),
                        transaction.isDebitDateSameAsPayday()),
                transaction.getPaymentNumber(),
                transaction.getPaymentsTotal(),
                transaction.isAbroadTransaction(),
                transaction.getMerchantProviderId());
    }

    private static SCAdditionalData transformAdditionalDetails(TransactionAdditionalDetails details) {
        // The promotion amount goes through sum, so a promotion without an amount is sent as null
        // even when a currency code is set.
        return new SCAdditionalData(details.getVersion(),
                details.getMerchantAddress(),
                details.getMerchantPhone(),
                details.getMerchantFax(),
                details.getAdditionalNote(),
                details.isRecurring(),
                details.getMerchantBranch(),
                details.getProviderSpecificMerchantBranchId(),
                details.getHasCreditCardShown(),
                details.getBargainTime(),
                details.getPromotionTitle(),
                sum(details.getPromotionAmount(), details.getPromotionCurrencyCode()),
                details.getPromotionDiscountPercent());
    }

    private static SCAccountOwner transformOwner(Owner owner) {
        // A missing owner is sent as null rather than as an empty owner.
        if (owner == null) {
            return null;
        }
        return new SCAccountOwner(owner.getFirstName(),
                owner.getLastName(),
                owner.getFullName(),
                owner.getIdNumber(),
                owner.getEmail(),
                owner.getPhoneNumber());
    }

    private static SCBankAccount transformBankAccount(BankAccount bankAccount) {
        // A card without bank details is sent with a null bank account.
        if (bankAccount == null) {
            return null;
        }
        return new SCBankAccount(bankAccount.getBankName(),
                bankAccount.getBankId(),
                bankAccount.getBranchId(),
                bankAccount.getAccountNumber());
    }

    private static String providerName(CCProviderEnum provider) {
        return provider != null ? provider.getName() : null;
    }

    private static String date(LocalDate date) {
        return date != null ? date.toString() : null;
    }

    private static Integer amount(Float amount) {
        // Math.round on a float gives an int with halves rounded up: 19.99 becomes 1999, 0.125
        // becomes 13, and -0.125 becomes -12.
        return amount != null ? Math.round(amount * 100) : null;
    }

    private static SCSum sum(Sum sum) {
        // A Sum with a null amount also ends up null through the two-argument overload.
        return sum != null ? sum(sum.getAmount(), sum.getCurrencyCode()) : null;
    }

    private static SCSum sum(Float amount, String currencyCode) {
        // A currency code is only sent together with an amount.
        if (amount == null) {
            return null;
        }
        return new SCSum(amount(amount), currencyCode);
    }
}

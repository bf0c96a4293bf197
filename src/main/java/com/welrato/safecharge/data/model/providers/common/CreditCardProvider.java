/*
 * Declares what a credit card data source supplies, mostly as RxJava Observables: credentials,
 * account data, password updates, transactions, account numbers and transaction details, plus
 * synchronous getters and setters for the current account and a remember-me flag.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.data.Result;

import java.util.List;

import rx.Observable;

public interface CreditCardProvider {

    Observable<Result<Credentials>> getCredentials();

    Observable<AccountData> getAccountData();

    Observable<Result<Void>> updatePassword(String newPassword);

    /**
     * Selects transactions by card last four digits and month-year; the wildcard lets
     * implementations return their own Transaction subtype.
     */
    Observable<List<? extends Transaction>> getTransactions(String last4Digits, MonthYear monthYear);

    Observable<Result<String>> getAccountNumbers();

    Observable<? extends TransactionAdditionalDetails> getTransactionDetails(Transaction transaction);

    CCAccount getAccount();

    void setAccount(CCAccount account);

    void setRememberMe(boolean rememberMe);
}

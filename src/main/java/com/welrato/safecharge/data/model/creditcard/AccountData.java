package com.welrato.safecharge.data.model.creditcard;

import java.util.List;

/**
 * This class holds the account data of a user:
 * the account info and the user's credit cards
 */


public class AccountData {

    private AccountInfo accountInfo;
    private List<? extends CreditCard> creditCards;

    public AccountData(AccountInfo accountInfo, List<? extends CreditCard> creditCards) {
        this.accountInfo = accountInfo;
        this.creditCards = creditCards;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public List<? extends CreditCard> getCreditCards() {
        return creditCards;
    }

    @Override
    public String toString() {
        return "Account{" +
                "mAccountInfo=" + accountInfo +
                ", mCreditCards=" + creditCards +
                '}';
    }
}

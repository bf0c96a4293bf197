/*
 * Ties a Result to the CCAccount it came from. The copy constructor takes the value, error and
 * cache flag from an existing Result, and the empty constructor lets ProviderResult$$Parcelable
 * fill the package-private fields directly.
 */
package com.welrato.safecharge.data.model.providers.data;

import com.welrato.safecharge.data.model.account.CCAccount;

public class ProviderResult<T> extends Result<T> {

    CCAccount mAccount;

    public CCAccount getAccount() {
        return mAccount;
    }

    @Override
    public String toString() {
        return "ProviderResult{" +
                "mAccount=" + mAccount +
                "} " + super.toString();
    }

    public ProviderResult() {
    }

    public ProviderResult(CCAccount account, Result<T> result) {
        super(result);
        this.mAccount = account;
    }
}

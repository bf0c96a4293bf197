/*
 * Holds the last SCError recorded for an account, with a copy constructor that starts a separate
 * state from an existing one.
 */
package com.welrato.safecharge.data.model.account;

import com.welrato.safecharge.data.model.exceptions.SCError;

import java.io.Serializable;

public class AccountState implements Serializable {

    SCError lastError;

    public AccountState() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountState that = (AccountState) o;
        // lastError is compared by reference with ==, while hashCode uses its hashCode(), with 0
        // for null.
        return lastError == that.lastError;
    }

    public SCError getLastError() {
        return lastError;
    }

    @Override
    public int hashCode() {
        return lastError != null ? lastError.hashCode() : 0;
    }

    public void setLastError(SCError lastError) {
        this.lastError = lastError;
    }

    @Override
    public String toString() {
        return "AccountState{" +
                "lastError=" + lastError +
                '}';
    }

    /**
     * Copies only the reference, so both states point at the same SCError object.
     */
    public AccountState(AccountState copy) {
        lastError = copy.lastError;
    }
}

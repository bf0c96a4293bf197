/*
 * Represents one credit-card provider account, identified by a string made of the provider
 * abbreviation, an underscore and a name taken from the credentials. The id is derived on the
 * first getId() and cached, and equals and hashCode rest on it. equalsUser instead compares the
 * provider and the credentials' own user check, and providerFromAccountId reverses the id format
 * to recover the provider.
 */
package com.welrato.safecharge.data.model.account;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.security.InvalidParameterException;

public class CCAccount implements Serializable {

    private static final String ID_DELIMITER = "_";

    protected AccountSettings accountSettings = new AccountSettings();
    protected AccountState accountState = new AccountState();
    protected CCProviderEnum ccProvider;
    protected Credentials credentials;
    protected String id;

    public CCAccount() {
    }

    /**
     * ccProvider is set before validation; invalid credentials throw InvalidParameterException,
     * and null credentials throw NullPointerException before anything is stored.
     */
    public CCAccount(CCProviderEnum ccProvider, Credentials credentials) {
        this.ccProvider = ccProvider;
        validateCredentials(credentials);
        this.credentials = credentials;
    }

    public static CCProviderEnum providerFromAccountId(String accountId) {
        if (StringUtils.isBlank(accountId)) {
            throw new InvalidParameterException("accountId is empty");
        }
        // Scans providers in declaration order and returns the first whose abbreviation plus "_"
        // prefixes the id, e.g. "AB_123456" gives the provider whose abbreviation is "AB". Blank
        // or unmatched ids throw InvalidParameterException.
        return Stream.of(CCProviderEnum.values())
                .filter(ccpe -> accountId.startsWith(ccpe.getAbbrev() + ID_DELIMITER))
                .findFirst().orElseThrow(() -> new InvalidParameterException("Unrecognized provider in accountId"));
    }

    private void validateCredentials(Credentials credentials) {
        // At least one of username and last six digits must be non-blank, so getName has something
        // to return.
        if (StringUtils.isBlank(credentials.getUsername()) &&
                StringUtils.isBlank(credentials.getCcLast6Digits())) {
            throw new InvalidParameterException("cant have credentials with both user and last 6 digits null");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CCAccount ccAccount = (CCAccount) o;
        return getId().equals(ccAccount.getId());
    }

    public boolean equalsUser(CCAccount ccAccount) {
        if (this == ccAccount) return true;
        if (ccAccount == null) return false;
        if (!getCCProvider().equals(ccAccount.getCCProvider())) return false;
        return getCredentials().equalsUser(ccAccount.getCredentials());
    }

    public AccountSettings getAccountSettings() {
        return accountSettings;
    }

    public AccountState getAccountState() {
        return accountState;
    }

    public CCProviderEnum getCCProvider() {
        return ccProvider;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public String getId() {
        // Computed once and cached, so later changes to the provider or credentials do not alter
        // it; needs ccProvider and credentials to be set.
        if (id == null) {
            id = ccProvider.getAbbrev() + ID_DELIMITER + getName();
        }
        return id;
    }

    /**
     * The last six digits take precedence over username when both are set; both blank gives null,
     * which getId would turn into the text "null".
     */
    public String getName() {
        String last6Digits = getCredentials().getCcLast6Digits();
        if (StringUtils.isNotBlank(last6Digits)) {
            return last6Digits;
        }
        String username = getCredentials().getUsername();
        if (StringUtils.isNotBlank(username)) {
            return username;
        }
        return null;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public void setAccountSettings(AccountSettings accountSettings) {
        this.accountSettings = accountSettings;
    }

    public void setAccountState(AccountState accountState) {
        this.accountState = accountState;
    }

    @Override
    public String toString() {
        return "CCAccount{" +
                "ccProvider=" + ccProvider +
                ", credentials=" + credentials +
                ", accountSettings=" + accountSettings +
                ", accountState=" + accountState +
                ", id='" + id + '\'' +
                '}';
    }
}

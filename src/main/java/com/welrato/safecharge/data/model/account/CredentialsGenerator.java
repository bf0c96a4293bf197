/*
 * Builds the provider-specific Credentials for a card provider from the login fields, passing each
 * provider only the fields it takes: Leumi Card gets username, password and id; Cal gets username
 * and password; Isracard and American Express get password, id and the card's last six digits.
 */
package com.welrato.safecharge.data.model.account;

import com.welrato.safecharge.data.model.providers.americanexpress.AECredentials;
import com.welrato.safecharge.data.model.providers.cal.CalCredentials;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.isracard.ICCredentials;
import com.welrato.safecharge.data.model.providers.leumicard.LCCredentials;

public class CredentialsGenerator {

    public static Credentials create(CCProviderEnum provider,
                                     String username, String password, String id, String ccLast6Digits) {
        // A null provider makes this switch throw NullPointerException; any provider without a
        // case falls to the default and throws the project's own UnsupportedOperationException,
        // named in full so it is not the java.lang one.
        switch (provider) {
            case LEUMI_CARD:
                return LCCredentials.buildCredentials(username, password, id);
            case CAL:
                return CalCredentials.create(username, password);
            case ISRACARD:
                return ICCredentials.buildCredentials(password, id, ccLast6Digits);
            case AMERICAN_EXPRESS:
                return AECredentials.create(password, id, ccLast6Digits);
            default:
                throw new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException("Provider not supported!");
        }
    }
}

package com.welrato.safecharge.data.model.account;

import com.welrato.safecharge.data.model.providers.americanexpress.AECredentials;
import com.welrato.safecharge.data.model.providers.cal.CalCredentials;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.isracard.ICCredentials;
import com.welrato.safecharge.data.model.providers.leumicard.LCCredentials;

public class CredentialsGenerator {

    public static Credentials create(CCProviderEnum provider,
                                     String id, String username, String password, String ccLast6Digits) {
        switch (provider) {
            case LEUMI_CARD:
                return LCCredentials.buildCredentials(id, username, password);
            case CAL:
                return CalCredentials.create(id, username);
            case ISRACARD:
                return ICCredentials.buildCredentials(username, password, ccLast6Digits);
            case AMERICAN_EXPRESS:
                return AECredentials.create(username, password, ccLast6Digits);
            default:
                throw new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException("Provider not supported!");
        }
    }
}

/*
 * Builds American Express login credentials by handing the password, id and last six card digits
 * to the Isracard credential builder, so both providers share one format.
 */
package com.welrato.safecharge.data.model.providers.americanexpress;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.providers.isracard.ICCredentials;

public class AECredentials {

    public static Credentials create (String password, String id, String ccLast6Digits){
        return ICCredentials.buildCredentials(password, id, ccLast6Digits);
    }

}

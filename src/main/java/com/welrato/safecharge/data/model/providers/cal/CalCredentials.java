/*
 * Builds the Credentials for a CAL login by running the username through StringUtils.truncate with
 * a limit of 8 and the password with a limit of 10.
 */
package com.welrato.safecharge.data.model.providers.cal;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.utils.StringUtils;

public class CalCredentials {

    public static Credentials create(String username, String password) {
        username = StringUtils.truncate(username, 8);
        password = StringUtils.truncate(password, 10);
        // The two null arguments leave the remaining Credentials fields unset.
        return new Credentials(username, password, null, null);
    }
}

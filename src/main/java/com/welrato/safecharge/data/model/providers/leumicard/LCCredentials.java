/*
 * Builds Credentials from login input: the username goes through trimToNull, the password through
 * truncate with a limit of 14 characters, the id is passed unchanged, and the fourth argument is
 * null.
 */
package com.welrato.safecharge.data.model.providers.leumicard;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.utils.StringUtils;

public class LCCredentials {

    public static Credentials buildCredentials(final String username, final String password, final String id) {
        return new Credentials(StringUtils.trimToNull(username), StringUtils.truncate(password, 14), id, null);
    }
}

package com.welrato.safecharge.data.model.providers.isracard;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.utils.StringUtils;

public class ICCredentials {

    public static Credentials buildCredentials(final String username, final String password, final String id) {
        return new Credentials(null, StringUtils.truncate(stripNonAlphanumeric(username), 20), password, id);
    }

    private static String stripNonAlphanumeric(String str) {
        if (str != null) {
            return str.replaceAll("[^a-zA-Z\\d]", "");
        } else {
            return null;
        }
    }
}

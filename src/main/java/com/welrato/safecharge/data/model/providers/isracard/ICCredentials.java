/*
 * Builds Credentials from a password kept to ASCII letters and digits and truncated to 20, passing
 * id and card digits through unchanged.
 */
package com.welrato.safecharge.data.model.providers.isracard;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.utils.StringUtils;

public class ICCredentials {

    public static Credentials buildCredentials(final String password, final String id, final String ccLast6Digits) {
        return new Credentials(null, StringUtils.truncate(stripNonAlphanumeric(password), 20), id, ccLast6Digits);
    }

    private static String stripNonAlphanumeric(String str) {
        if (str != null) {
            // Example: "ab-12 !" becomes "ab12"; a null input skips this and stays null.
            return str.replaceAll("[^a-zA-Z\\d]", "");
        } else {
            return null;
        }
    }
}

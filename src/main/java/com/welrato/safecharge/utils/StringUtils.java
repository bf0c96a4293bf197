/*
 * Null-tolerant string checks and cleanups. Empty means null or zero length; blank also covers
 * text made only of whitespace.
 */
package com.welrato.safecharge.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Whitespace is judged by Character.isWhitespace, so " \t" is blank but not empty.
     */
    public static boolean isBlank(final CharSequence cs) {
        if (cs == null) {
            return true;
        } else {
            final int strLen = cs.length();

            if (strLen == 0) {
                return true;
            } else {
                for (int i = 0; i < strLen; ++i) {
                    if (!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

    public static boolean isNumeric(String str) {
        // Needs at least one ASCII digit and nothing else, so "", "-1" and "1.5" all return false.
        return str != null && str.matches("[0-9]+");
    }

    public static String normalizeSpaces(String input) {
        // Runs of two or more whitespace characters become one space before trimming, so "a\t\tb "
        // gives "a b". A lone tab or newline inside the text is left as it is.
        return input != null ? input.replaceAll("\\s{2,}", " ").trim() : null;
    }

    public static String trim(String input) {
        return input != null ? input.trim() : null;
    }

    public static String trimToNull(String input) {
        String trimmed = trim(input);
        return isEmpty(trimmed) ? null : trimmed;
    }

    public static String truncate(String str, int maxChars) {
        // maxChars must not be negative when str is longer than it, or substring throws.
        return (str != null && str.length() > maxChars) ? str.substring(0, maxChars) : str;
    }

    public static String nullToEmpty(String input) {
        return input != null ? input : "";
    }
}

/*
 * Turns amount strings into numbers: parseAmount pulls the first signed number out of a string and
 * returns it as a Float. parseSum reuses that value and pairs it with a currency code looked up
 * from the string's leftover symbol characters. parseInteger is a plain integer parse that returns
 * null when parsing fails.
 */
package com.welrato.safecharge.network.ccproviders.common.util;

import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.utils.CurrencyUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ParseUtil {
    /**
     * Skips leading characters other than digits, commas and minus signs, then captures an
     * optional minus, digits, dots or commas, and an optional trailing minus.
     */
    private static final Pattern amountPattern = Pattern.compile("[^0-9,-]*(-?\\d*[\\.,\\d]*-?)");

    public static Float parseAmount(String numberString) {
        // Any string containing a slash yields null.
        if (StringUtils.isBlank(numberString) || numberString.contains("/")) {
            return null;
        }

        Matcher m = amountPattern.matcher(numberString);
        if (m.find()) {
            String amountString = m.group(1);

            if (StringUtils.isBlank(amountString))
                return null;
            // Commas are treated as thousands separators, and a minus at either end marks a
            // negative value: "₪1,234.50-" becomes "1234.50-", then unsigned "1234.50", then
            // -1234.5.
            String formatted = amountString.replaceAll(",","");
            float value;
            String unsigned = formatted.replace("-","");

            try {
                value = Float.parseFloat(unsigned);
            } catch (NumberFormatException e) {
                return null;
            }
            boolean isNegative = !unsigned.equals(formatted);
            if (isNegative)
                value = value * -1;

            return value;
        } else {
            return null;
        }
    }

    public static Integer parseInteger(String str) {
        try {
            return str == null ? null : Integer.parseInt(str);
        } catch (Exception e) {
            // A null input returns null without logging; an unparsable input is logged and also
            // returns null.
            Timber.e(e, "Error!");
            return null;
        }
    }

    public static Sum parseSum(String str) {
        final Float amount = parseAmount(str);
        if (amount == null) {
            return null;
        }

        // Strips digits, dots, commas, whitespace, word characters and hyphens, so "₪1,234.50"
        // leaves "₪" for the lookup.
        final String symbol = str.replaceAll("[\\d.,\\s\\w-]+", "");
        final String code = CurrencyUtils.codeFromSymbol(symbol);
        return new Sum(amount, code);
    }
}

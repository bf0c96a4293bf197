/*
 * Translates between alphabetic currency codes, display symbols and numeric codes, using three
 * unmodifiable maps that the static initializer builds once when the class loads. Each lookup
 * method turns null into an empty string. Unknown input to the symbol and code lookups comes back
 * unchanged, but an unknown number gives an empty string.
 */
package com.welrato.safecharge.utils;

import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class CurrencyUtils {

    private final static Map<String, String> symbolsByCode;
    private final static Map<String, String> codesBySymbol;
    private final static Map<String, String> codesByNumber;

    private static Map<String, String> buildCodesBySymbol() {

        Map<String, String> m = new HashMap<>();
        m.put("₪", "ILS");
        m.put("$", "USD");
        m.put("€", "EUR");

        return Collections.unmodifiableMap(m);
    }

    private static Map<String, String> buildCodesByNumber() {

        Map<String, String> m = new HashMap<>();
        m.put("376", "ILS");
        m.put("840", "USD");
        m.put("978", "EUR");

        return Collections.unmodifiableMap(m);
    }

    private static Map<String, String> buildSymbolsByCode() {

        Map<String, String> m = new HashMap<>();

        m.put("ILS", "₪");
        m.put("USD", "$");
        m.put("EUR", "€");

        // Symbols for these seven codes come from Currency.getSymbol(), which follows the default
        // locale at class load, so "GBP" may map to "£" in one locale and to "GBP" in another.
        m.put("AUD", Currency.getInstance("AUD").getSymbol());
        m.put("GBP", Currency.getInstance("GBP").getSymbol());
        m.put("CAD", Currency.getInstance("CAD").getSymbol());
        m.put("JPY", Currency.getInstance("JPY").getSymbol());
        m.put("NZD", Currency.getInstance("NZD").getSymbol());
        m.put("HKD", Currency.getInstance("HKD").getSymbol());
        m.put("CHF", Currency.getInstance("CHF").getSymbol());

        return Collections.unmodifiableMap(m);
    }


    static {
        symbolsByCode = buildSymbolsByCode();
        // The reverse map covers only the three hand-written symbols, so codeFromSymbol returns a
        // symbol such as the one stored for CHF unchanged.
        codesBySymbol = buildCodesBySymbol();
        codesByNumber = buildCodesByNumber();
    }


    public static String symbolFromCode(String code) {
        if (code == null) {
            return "";
        } else {
            String symbol = symbolsByCode.get(code);
            // An unlisted code falls back to itself, so "SEK" returns "SEK".
            return symbol != null ? symbol : code;
        }
    }

    public static String codeFromSymbol(String codeOrSymbol) {
        if (codeOrSymbol == null) {
            return "";
        } else {
            String code = codesBySymbol.get(codeOrSymbol);
            return code != null ? code : codeOrSymbol;
        }
    }

    public static String codeFromNumber(String codeOrNumber) {
        if (codeOrNumber == null) {
            return "";
        } else {
            String code = codesByNumber.get(codeOrNumber);
            // Unlike the other lookups, an unmatched number such as "999" yields "" rather than
            // echoing the input.
            return code != null ? code : "";
        }
    }

}

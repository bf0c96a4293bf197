/*
 * Turns one transaction row of a C382 response into a dated CardCharge. from keeps only rows of
 * type 1, extracts a date and an amount from the row's total title with a regular expression, then
 * decides whether the charge falls on a credit day before building the Charge. Any row that cannot
 * be parsed yields null instead of an exception, so callers must handle nulls.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import android.util.Pair;

import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC382;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;

public class NLCCardCharge extends CardCharge implements Serializable {


    /**
     * Matches a fixed Hebrew prefix, then a date of digits, a dot, digits, any single character
     * and digits, then a colon, a space and an amount of digits, dots, commas and ₪, $ or € signs;
     * for example, the amount group can capture "1,234.50₪".
     */
    private static final Pattern PATTERN_NOTE_CHARGE = Pattern
            .compile("חיוב ב-(\\d+\\.\\d+.\\d+): ([\\d.,₪$€]+)");

    private NLCCardCharge(String cardName, Charge charge) {
        super(cardName, charge);
    }

    private static boolean determineIsPaydayCharge(NLCResponseC382.TransactionRow transactionRow,
                                                   LocalDate transactionDate, Integer creditDate1,
                                                   Integer creditDate2, Integer creditDate3) {
        Integer chargeDay = transactionDate.getDayOfMonth();
        // For table type 4, a day of 10 with creditDate1 of 11 fails at 10 and 9, then matches at
        // 11; days are plain numbers with no month wrap, so day 1 also tries 0 and -1.
        if (transactionRow.getTableType() == 4) {
            // table type 4: match the first credit date against the day, the day before,
            // the day after and two days before
            if (chargeDay.equals(creditDate1)) {
                return true;
            } else {
                chargeDay--;
                if (chargeDay.equals(creditDate1)) {
                    return true;
                } else {
                    chargeDay += 2;
                    if (chargeDay.equals(creditDate1)) {
                        return true;
                    } else {
                        chargeDay -= 3;
                        if (chargeDay.equals(creditDate1)) {
                            return true;
                        }

                        return false;
                    }
                }
            }
        } else {
            // Other table types need an exact day match against any of the three dates, and a null
            // credit date never matches.
            if (chargeDay.equals(creditDate1) || chargeDay.equals(creditDate2)
                    || chargeDay.equals(creditDate3)) {
                return true;
            }
        }

        return false;
    }

    public static CardCharge from(String cardId, NLCResponseC382.TransactionRow transactionRow,
                                  Integer creditDate1, Integer creditDate2, Integer creditDate3) {

        // Only rows of type 1 become charges; null rows and every other type give null.
        if (transactionRow == null || transactionRow.getType() != 1) {
            return null;
        }

        final Pair<LocalDate, Sum> pair = parseCharge(transactionRow.getTotalTitle());
        if (pair == null) {
            return null;
        }

        final LocalDate transactionDate = pair.first;
        final Sum sum = pair.second;
        final boolean isPayDay = determineIsPaydayCharge(transactionRow, transactionDate,
                creditDate1, creditDate2, creditDate3);
        Charge charge = new Charge(transactionDate, sum, isPayDay);

        return new CardCharge(cardId, charge);
    }

    private static Pair<LocalDate, Sum> parseCharge(String chargeText) {
        if (StringUtils.isBlank(chargeText)) {
            return null;
        }

        Matcher matcher = PATTERN_NOTE_CHARGE.matcher(chargeText);
        // find accepts the pattern anywhere in the title, so extra text before or after it is
        // ignored.
        if (!matcher.find()) {
            return null;
        }

        String transactionDateStr = matcher.group(1);
        String sumStr = matcher.group(2);
        if (StringUtils.isBlank(transactionDateStr) || StringUtils.isBlank(sumStr)) {
            return null;
        }

        // A parse failure or any exception yields null, so a malformed row surfaces as null rather
        // than as an exception.
        try {
            LocalDate transactionDate = DateUtils.parse(transactionDateStr, DateUtils.DTFormatter.DD_D_MM_D_YY);
            Sum sum = ParseUtil.parseSum(sumStr);
            if (transactionDate == null || sum == null) {
                return null;
            }

            return new Pair<>(transactionDate, sum);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Prefixes the base description with the class name and empty braces.
        return "NLCCardCharge{}" + " " + super.toString();
    }
}

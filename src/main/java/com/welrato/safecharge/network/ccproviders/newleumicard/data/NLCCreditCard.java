/*
 * Builds a provider-tagged credit card from one card-summary entry of a remote response by pulling
 * amounts, dates, names and IDs out of free-text fields. The static factory is the entry point; it
 * calls private parsers that each return null on blank or unmatched input rather than throwing. A
 * missing next-charge date or an unsnappable pay day makes the factory return null instead of a
 * card. All other fields degrade to null independently.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import android.util.Pair;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC388;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import timber.log.Timber;

public class NLCCreditCard extends CreditCard implements Serializable {

    /**
     * Forwards every value to the base class unchanged and fixes the provider to the Leumi Card
     * enum value, so callers never choose it.
     */
    public NLCCreditCard(final String accountId, final Status status, final String logoUrl, final String description, final String last4digits,
                         final Float currentTotalAmount, final Float currentDebtAmount, final Float mainTotalAmount,
                         final String creditCurrencyCode, final LocalDate nextChargeLocalDate, final LocalDate lastChargeLocalDate,
                         final List<Charge> monthsCharges,
                         final Integer payDay, final Boolean isDirectDebit,
                         final BankAccount bankAccount,
                         final String lastDigits, final String holderName, final String holderFirstName, final String holderLastName, final String holderId,
                         final String clubName,
                         final LocalDate validTillLocalDate, final Boolean isMainCard, final String cardTypeCode) {

        super(CCProviderEnum.LEUMI_CARD, accountId, status, logoUrl, description, last4digits,
                currentTotalAmount, currentDebtAmount, mainTotalAmount, creditCurrencyCode,
                nextChargeLocalDate, lastChargeLocalDate, monthsCharges,
                payDay, isDirectDebit,
                bankAccount, lastDigits,
                holderName, holderFirstName, holderLastName, holderId,
                clubName,
                validTillLocalDate, isMainCard, cardTypeCode);
    }

    /**
     * Matches two amounts made of digits, dots, commas and shekel, euro or dollar signs, separated
     * by a fixed word; group 1 is read as the current total and group 2 as the main total.
     */
    private static final Pattern PATTERN_NOTE_BALANCE = Pattern.compile("([\\d.,\u20AA\u20AC$]+) מתוך ([\\d.,\u20AA\u20AC$]+)");
    private static final Pattern PATTERN_NOTE_DEBIT_DATE = Pattern.compile("(\\d+\\.\\d+.\\d+)");
    private static final Pattern PATTERN_LAST_WORD = Pattern.compile("(\\S+)$");

    /**
     * Treats the last whitespace-free token as the first name and everything before it as the last
     * name, so "A B C" yields first "C" and last "A B". A name ending in whitespace, or an empty
     * name, does not match and gives a pair of nulls.
     */
    private static Pair<String, String> deriveFirstAndLastName(final String fullName) {
        if (fullName == null) {
            return new Pair<>(null, null);
        }
        final Matcher matcher = PATTERN_LAST_WORD.matcher(fullName);
        if (matcher.find() == false) {
            return new Pair<>(null, null);
        }

        final String firstName = matcher.group(1).trim();
        final String lastName = matcher.replaceAll("").trim();

        return new Pair<>(firstName, lastName);
    }

    /**
     * Requires a non-null date, which the factory guarantees by checking before the call. The
     * checks run in order: exact, one day earlier, one day later, two days earlier. So 11 gives
     * 10, 14 gives 15, 17 gives 15, 1 gives 2, and 5 or 25 gives null.
     */
    private static Integer determinePayDay(final LocalDate nextChargeLocalDate) {

        // snap the next charge date to a nearby billing day (2, 10, 15 or 20)
        final int day = nextChargeLocalDate.getDayOfMonth();
        if (day == 2 || day == 10 || day == 15 || day == 20) {
            return day;
        }
        if ((day - 1) == 2 || (day - 1) == 10 || (day - 1) == 15 || (day - 1) == 20) {
            return day - 1;
        }
        if ((day + 1) == 2 || (day + 1) == 10 || (day + 1) == 15 || (day + 1) == 20) {
            return day + 1;
        }
        if ((day - 2) == 2 || (day - 2) == 10 || (day - 2) == 15 || (day - 2) == 20) {
            return day - 2;
        }
        return null;
    }


    public static NLCCreditCard from(final String accountId, final NLCResponseC388.DLCardsTotal dlCardsTotal) {

        final NLCResponseC388.DLCardsTotal.Card card = dlCardsTotal.getCard();
        final int statusInt = card.getAcStatus();
        // Only codes 1 and 2 count as active; any other value, including 0, is inactive.
        final Status status = statusInt == 1 || statusInt == 2 ? Status.ACTIVE : Status.INACTIVE;
        final String logoUrl = card.getImageUrl();
        final String description = card.getName();
        final String last4digits = card.getNumber();

        final Float currentTotalAmount;
        final Float mainTotalAmount;
        final Float currentDebtAmount;
        final String currencyCode;
        // The debt is derived as main total minus current total. For a note reading "1,500 ...
        // 5,000" this gives a current total of 1500, a main total of 5000 and a debt of 3500,
        // provided the sum parser reads the amounts that way.
        final Pair<Sum, Sum> pairSums = parseCredit(card.getBalance());
        if (pairSums != null) {
            final Float currentDebt = pairSums.first != null ? pairSums.first.getAmount() : null;
            final Float mainTotal = pairSums.second != null ? pairSums.second.getAmount() : null;

            if (currentDebt != null && mainTotal != null) {
                currentTotalAmount = currentDebt;
                mainTotalAmount = mainTotal;
                currentDebtAmount = mainTotal - currentDebt;
                // The currency is taken from the first amount only and is set only when both
                // amounts parsed.
                currencyCode = pairSums.first.getCurrencyCode();
            } else {
                currentTotalAmount = currentDebt;
                mainTotalAmount = mainTotal;
                currentDebtAmount = null;
                currencyCode = null;
            }

        } else {
            currentTotalAmount = null;
            mainTotalAmount = null;
            currentDebtAmount = null;
            currencyCode = null;
        }


        final LocalDate nextChargeLocalDate = parseDateFromDebitNote(dlCardsTotal.getNextDebitDate());
        // A card without a readable next-charge date is dropped, because the pay day below cannot
        // be derived without it.
        if (nextChargeLocalDate == null) {
            return null;
        }

        final LocalDate lastChargeLocalDate = parseDateFromDebitNote(dlCardsTotal.getLastDebitDate());
        final Integer payDay = determinePayDay(nextChargeLocalDate);
        // A next-charge date more than two days from any billing day also drops the card.
        if (payDay == null) {
            return null;
        }

        final String fullName = card.getHolderName();
        final Pair<String, String> pairNames = deriveFirstAndLastName(fullName);
        final String holderFirstName = pairNames.first;
        final String holderLastName = pairNames.second;


        final String holderId = parseHolderId(dlCardsTotal.getChID());
        final LocalDate validTillLocalDate = parseExpDate(card.getExpDate());

        // Month charges, bank account, club, main-card flag and card type are not available from
        // this response and stay null. Direct debit is fixed to false, and the card number is
        // passed both as the last four digits and as the last digits.
        return new NLCCreditCard(accountId, status, logoUrl, description, last4digits,
                currentTotalAmount, currentDebtAmount, mainTotalAmount, currencyCode,
                nextChargeLocalDate, lastChargeLocalDate,
                null,
                payDay, Boolean.FALSE,
                null, last4digits,
                fullName, holderFirstName, holderLastName, holderId,
                null,
                validTillLocalDate, null, null);
    }

    /**
     * Returns null if the note is blank, the pattern is not found, or either captured group is
     * blank. Otherwise both sums come from the shared sum parser, and either may still be null.
     */
    private static Pair<Sum, Sum> parseCredit(final String balanceNote) {
        if (StringUtils.isBlank(balanceNote)) {
            return null;
        }
        final Matcher matcher = PATTERN_NOTE_BALANCE.matcher(balanceNote);
        if (matcher.find() == false) {
            return null;
        }
        final String currentTotalStr = matcher.group(1);
        final String mainTotalStr = matcher.group(2);

        if (StringUtils.isBlank(currentTotalStr) || StringUtils.isBlank(mainTotalStr)) {
            return null;
        }
        final Sum currentTotal = ParseUtil.parseSum(currentTotalStr);
        final Sum mainTotal = ParseUtil.parseSum(mainTotalStr);

        return new Pair<>(currentTotal, mainTotal);
    }

    /**
     * Uses the first date-like match anywhere in the note, so any surrounding text is ignored.
     * Parse failures are logged and turned into null, so a bad date never aborts the factory.
     */
    private static LocalDate parseDateFromDebitNote(final String debitNote) {
        if (StringUtils.isBlank(debitNote)) {
            return null;
        }
        final Matcher matcher = PATTERN_NOTE_DEBIT_DATE.matcher(debitNote);
        if (matcher.find() == false) {
            return null;
        }

        final String dateStr = matcher.group(1);
        try {
            return DateUtils.parse(dateStr, DateUtils.DTFormatter.DD_D_MM_D_YY);

        } catch (final Exception e) {
            Timber.e(e, "failed parsing date");
        }
        return null;
    }

    /**
     * Expects a month/year string. It prepends day 01 to parse it, then moves to the last day of
     * that month, so a February expiry in a non-leap year becomes day 28.
     */
    private static LocalDate parseExpDate(final String expDateStr) {
        if (StringUtils.isBlank(expDateStr)) {
            return null;
        }
        try {
            final LocalDate monthDate = DateUtils.parse("01/" + expDateStr, DateUtils.DTFormatter.DD_S_MM_S_YY);
            if (monthDate != null) {
                return monthDate.with(TemporalAdjusters.lastDayOfMonth());
            }
        } catch (final Exception e) {
            Timber.e(e, "failed parsing exp date");
        }

        return null;
    }

    /**
     * Left-pads an eight-character trimmed ID with one zero to nine characters. IDs of any other
     * length are returned trimmed but otherwise unchanged.
     */
    private static String parseHolderId(final String holderId) {
        if (holderId == null) {
            return null;
        }
        final String trimmedId = holderId.trim();
        if (trimmedId.length() == 8) {
            return "0" + trimmedId;
        }
        return trimmedId;
    }

    @Override
    public String toString() {
        // Adds only a class-name prefix; all field values come from the base class's text.
        return "NLCCreditCard{} " + super.toString();
    }

}

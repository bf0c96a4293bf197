/*
 * Builds a CreditCard subclass that also keeps a card index from three provider response objects
 * (Table, RikuzNetuneyCreditCardsTotal, DealsSumCardsTotal) plus a ready list of charges. The
 * static from method first decides whether the card is direct and returns null when the response
 * it relies on reports an error or lacks a date. It then derives the next and last charge dates,
 * the credit amounts, the bank account and the holder names. Private helpers normalize ids, dates
 * and spacing before the values reach the constructor.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DealsSumCardsTotal;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.RikuzNetuneyCreditCardsTotal;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Table;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

/**
 * Isracard credit card (might be a direct card or a credit card)
 */
public class ICCreditCard extends CreditCard implements Serializable {

    /**
     * Captures the trailing run of non-whitespace characters, so for "A B C" group 1 is "C".
     */
    private static final Pattern PATTERN_LAST_WORD = Pattern.compile("(\\S+)$");
    /**
     * Prepended to the table's logo path to make the card image URL.
     */
    private static final String IMAGES_BASE_URL = "https://www1.isracard.co.il";

    /**
     * Index taken from the table's card index text; it is stored only here and not passed to the
     * parent.
     */
    Integer cardIndex;

    /**
     * Passes every argument except cardIndex to the parent constructor, in the same order.
     */
    public ICCreditCard(CCProviderEnum provider, String accountId, Status status, String cardImageUrl, String cardShortName, String last4Dig, Float creditRemaining, Float creditUsed, Float creditTotal, String creditCurrencyCode, LocalDate nextChargeLocalDate, LocalDate lastChargeLocalDate, List<Charge> monthsCharges, Integer payDay, Boolean isDirectCard, BankAccount bankAccount, String lastDigitsExtended, String holderFullName, String holderFirstName, String holderLastName, String holderId, String consumerClub, LocalDate expirationLocalDate, Boolean isIssuedByProvider, Integer cardIndex, String cardTypeCode) {
        super(provider, accountId, status, cardImageUrl, cardShortName, last4Dig, creditRemaining, creditUsed, creditTotal, creditCurrencyCode, nextChargeLocalDate, lastChargeLocalDate, monthsCharges, payDay, isDirectCard, bankAccount, lastDigitsExtended, holderFullName, holderFirstName, holderLastName, holderId, consumerClub, expirationLocalDate, isIssuedByProvider, cardTypeCode);
        this.cardIndex = cardIndex;
    }

    /**
     * Returns the last word as first and the text before it as second, for example "A B C" gives
     * ("C", "A B"). Null input, or text with no non-whitespace match such as "", gives (null,
     * null).
     */
    private static Pair<String, String> deriveFirstAndLastName(String userName) {
        if (userName == null) {
            return new Pair<>(null, null);
        }

        String firstName, lastName;
        Matcher matcher = PATTERN_LAST_WORD.matcher(userName);
        if (matcher.find()) {
            firstName = matcher.group(1).trim();
            // replaceAll drops the matched last word, leaving the earlier words, which are then
            // trimmed.
            lastName = matcher.replaceAll("").trim();
        } else {
            return new Pair<>(null, null);
        }

        return new Pair<>(firstName, lastName);
    }

    @SuppressLint("DefaultLocale")
    public static ICCreditCard from(CCProviderEnum ccpe, String accountId,
                                    Table table, RikuzNetuneyCreditCardsTotal totalCards,
                                    DealsSumCardsTotal totalDealsSumCards, List<Charge> charges, boolean isActiveCard) {

        String imageUrl = null; // default value
        // The card counts as direct if its flag text is exactly "true" or its name contains a
        // fixed marker text.
        boolean isDirectCard = "true".equals(table.getIsDirectCard()) || (table.getCardName() != null && table.getCardName().contains("\u05d3\u05d9\u05e8\u05e7\u05d8"));

        // check for error
        if (isDirectCard) {
            // Direct cards depend only on the deals-sum response being valid.
            if (totalDealsSumCards.getIsValid().equals("false")) {
                return null;
            }
        } else { // non direct card
            // Non-direct cards need an error-free totals response and a statement date, since that
            // date becomes the next charge date.
            if (totalCards.getIsError().equals("true") || totalDealsSumCards.getStatementDate() == null) {
                return null;
            }
        }

        /* Derive the next charge date */
        Integer currentPayDay = ParseUtil.parseInteger(table.getPaymentDate()); // the pay day (1..31)
        LocalDate nextChargeLocalDate;
        if (isDirectCard) { // direct card: the statement date is not used
            if (currentPayDay == null) {
                currentPayDay = 10; // default
            }

            // The pay day is clamped to the month length, so pay day 31 in a 30-day month becomes
            // day 30. If today is on or after that day, the same clamping is done for next month.
            LocalDate now = LocalDate.now();
            nextChargeLocalDate = now.withDayOfMonth(Math.min(currentPayDay, now.lengthOfMonth())); // next pay day is this month pay day
            if (!now.isBefore(nextChargeLocalDate)) {
                // next pay day is next month
                nextChargeLocalDate = now.plus(1, ChronoUnit.MONTHS).withDayOfMonth(Math.min(currentPayDay, now.plus(1, ChronoUnit.MONTHS).lengthOfMonth()));
            }
        } else { // non direct card
            // For non-direct cards the parsed statement date is the next charge, and a pay day
            // that does not parse makes the whole card null.
            nextChargeLocalDate = parseDate(totalDealsSumCards.getStatementDate());
            if (nextChargeLocalDate == null || currentPayDay == null) {
                return null; //can't get the next charge date
            }
        }

        // Subtracting one month clamps to the shorter month, so a next charge on day 31 may give a
        // last charge on day 30.
        LocalDate lastChargeLocalDate = nextChargeLocalDate.minus(1, ChronoUnit.MONTHS);

        /* Remaining credit */
        Float creditUsed;
        Float creditLimit;
        Float creditRemaining;
        // Direct cards get null for all three credit amounts.
        if (!isDirectCard) { // credit data is taken from the RikuzNetuneyCreditCardsTotal only if the card is not direct
            creditRemaining = ParseUtil.parseAmount(totalCards.getYitraLeNitzul());
            creditUsed = ParseUtil.parseAmount(totalCards.getUsedBalanceCredit());
            creditLimit = ParseUtil.parseAmount(totalCards.getMisgeretKolelet());
        } else {
            creditRemaining = null;
            creditUsed = null;
            creditLimit = null;
        }

        /* Bank account data */
        BankAccount bankAccount = new BankAccount(table.getBankName(),
                parseBankId(table.getBankId()), table.getBankBranchId(), parseAccountId(table.getBankAccountId()));

        /* Holder name and id */
        final Pair<String, String> firstAndLastName = deriveFirstAndLastName(reduceSpacesAndTrim(table.getUserName()));
        // Joins first and second with a space, so ("C", "A B") gives "C A B", and two nulls give
        // the text "null null".
        final String holderFullName = firstAndLastName.first + " " + firstAndLastName.second;


        String cardShortName = reduceSpacesAndTrim(table.getCardName());

        // Currency is fixed to "ILS", and isIssuedByProvider and cardTypeCode are left null. The
        // card index text must be a decimal integer, otherwise Integer.parseInt throws.
        return new ICCreditCard(
                ccpe,
                accountId,
                isActiveCard ? Status.ACTIVE : Status.INACTIVE,
                table.getLogoBigUrl() != null ? IMAGES_BASE_URL + table.getLogoBigUrl() : imageUrl,
                cardShortName,
                table.getCardNumber(),
                creditRemaining,
                creditUsed,
                creditLimit,
                "ILS",
                nextChargeLocalDate,
                lastChargeLocalDate,
                charges,
                currentPayDay,
                isDirectCard,
                bankAccount,
                table.getCardNumber(), // extended last digits are set to the ordinary last digits
                holderFullName,
                firstAndLastName.first,
                firstAndLastName.second,
                table.getHolderId(),
                table.getClub1(),
                parseDate(table.getExpirationDate()),
                null,
                Integer.parseInt(table.getCardIndex()),
                null
        );
    }

    /**
     * Trims and keeps only digits, so "12-345 6" becomes "123456"; null stays null.
     */
    private static String parseAccountId(String accountId) {
        return accountId != null ? accountId.trim()
                .replaceAll("[^\\d]", "") : null;
    }

    /**
     * Strips leading zeros only, so "012" becomes "12" and "000" becomes "".
     */
    private static String parseBankId(String rawBankId) {
        return rawBankId != null ? rawBankId.replaceAll("^0+", "") : null;
    }

    /**
     * Blank text and text that fails to parse both give null; parse failures are logged rather
     * than thrown to the caller.
     */
    private static LocalDate parseDate(String dateStr) {
        if (StringUtils.isBlank(dateStr)) {
            return null;
        }

        try {
            return DateUtils.parse(dateStr, DateUtils.DTFormatter.D_D_M_D_YYYY);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
            return null;
        }
    }

    /**
     * Collapses runs of two or more whitespace characters into one space, then trims; null stays
     * null.
     */
    private static String reduceSpacesAndTrim(String rawText) {
        return rawText != null ? rawText.replaceAll("\\s{2,}", " ").trim() : null;
    }

    public Integer getCardIndex() {
        return cardIndex;
    }

    @Override
    public String toString() {
        // Puts the card index before the parent's text.
        return "ICCreditCard{" + "cardIndex=" + cardIndex + "} " + super.toString();
    }
}

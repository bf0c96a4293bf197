/*
 * Builds a card model for the provider from one login cell and its list of transaction cells. The
 * static from method drives everything. It parses the last and future charge dates and snaps the
 * future date to a nearby pay day. It then turns each sub-summary transaction into a charge and
 * fills card details by taking the first non-blank of three candidate fields. Amounts have an
 * entity stripped before parsing, and the result extends the shared CreditCard type with one extra
 * list item id.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.LoginCell;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.TransactionCell;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

/**
 * Adds a single field to CreditCard; the provider is fixed in the constructor rather than passed
 * by callers.
 */
public class LCCreditCard extends CreditCard implements Serializable {

    /**
     * Copied from the login cell by from() and included in toString.
     */
    Integer deListItemId;

    /**
     * Forwards every argument except deListItemId to CreditCard, inserting the fixed provider enum
     * first.
     */
    public LCCreditCard(String providerPersonalId, Status status, String cardImageUrl, String cardShortName, String cardLast4Digits, Float creditRemaining, Float creditUsed, Float creditTotal, String creditCurrencyCode, LocalDate nextChargeDate, LocalDate lastChargeDate, List<Charge> nextCharges, Integer payDay, Boolean isDirectCard, BankAccount bankAccount, String providerPersonalCardId, String holderFullName, String holderFirstName, String holderLastName, String holderId, String membershipClub, LocalDate cardExpirationDate, Boolean cardIssuedByProvider, Integer deListItemId, String cardType) {
        super(CCProviderEnum.LEUMI_CARD, providerPersonalId, status, cardImageUrl, cardShortName, cardLast4Digits, creditRemaining, creditUsed, creditTotal, creditCurrencyCode, nextChargeDate, lastChargeDate, nextCharges, payDay, isDirectCard, bankAccount, providerPersonalCardId, holderFullName, holderFirstName, holderLastName, holderId, membershipClub, cardExpirationDate, cardIssuedByProvider, cardType);
        this.deListItemId = deListItemId;
    }

    //region Parsing

    private static Pair<String, String> deriveFirstAndLastName(String fullName) {
        // A null name, or one where the pattern finds nothing, yields a pair of nulls, so callers
        // can read first and second without a null check.
        if (fullName == null) return new Pair<>(null, null);
        // The pattern only matches a run of non-space characters at the very end, so an empty name
        // or one ending in whitespace finds nothing.
        Matcher matcher = PATTERN_LAST_WORD.matcher(fullName);
        if (!matcher.find()) return new Pair<>(null, null);

        // Group 1, the last word, becomes the first name, and the rest with that word removed
        // becomes the last name; for example "A B C" gives first "C" and last "A B".
        String firstName = matcher.group(1).trim();
        String lastName = matcher.replaceAll("").trim();
        return new Pair<>(firstName, lastName);
    }

    /**
     * Returns whichever of 2, 10, 15 or 20 is the given day or one day away, checking the exact
     * day, then the day before, then the day after; for example the 16th gives 15, the 9th gives
     * 10, the 1st gives 2, and the 5th gives null.
     */
    private static Integer determinePayDay(LocalDate nextPaymentDate) {

        // see if next payment day is a payment day
        Integer day = nextPaymentDate.getDayOfMonth();
        if (day == 2 || day == 10 || day == 15 || day == 20)
            return day;

        //see if the day before next payment day is a payment day
        Integer dayBefore = day - 1;
        if (dayBefore == 2 || dayBefore == 10 || dayBefore == 15 || dayBefore == 20)
            return dayBefore;

        //see if the day after next payment day is a payment day
        Integer dayAfter = dayBefore + 2;
        if (dayAfter == 2 || dayAfter == 10 || dayAfter == 15 || dayAfter == 20)
            return dayAfter;

        //no payday
        return null;
    }

    /**
     * Takes the first non-blank value in po, cr, de order; the two helpers below use the same
     * order for last digits and short name.
     */
    private static String findCardImgPath(String poCCImgPath, String crCCImgPath, String deCCImgPath) {
        if (StringUtils.isNotBlank(poCCImgPath)) return poCCImgPath;
        if (StringUtils.isNotBlank(crCCImgPath)) return crCCImgPath;
        if (StringUtils.isNotBlank(deCCImgPath)) return deCCImgPath;
        return null;
    }

    private static String findCardLast4Digits(String poCCLast4Dig, String crCCLast4Dig, String deCCLast4Dig) {
        if (StringUtils.isNotBlank(poCCLast4Dig)) return poCCLast4Dig;
        if (StringUtils.isNotBlank(crCCLast4Dig)) return crCCLast4Dig;
        if (StringUtils.isNotBlank(deCCLast4Dig)) return deCCLast4Dig;
        return null;
    }

    private static String findCardShortName(String poCCShortName, String crCCShortName, String deCcShortName) {
        if (StringUtils.isNotBlank(poCCShortName)) return poCCShortName;
        if (StringUtils.isNotBlank(crCCShortName)) return crCCShortName;
        if (StringUtils.isNotBlank(deCcShortName)) return deCcShortName;
        return null;
    }

    /**
     * Both loginCell and transactionCells are dereferenced, so neither may be null.
     */
    public static LCCreditCard from(String providerPersonalAccountId, LoginCell loginCell, List<TransactionCell> transactionCells) {
        String cardLast4Digits = findCardLast4Digits(loginCell.getPoCCLast4Dig(), loginCell.getCrCCLast4Dig(), loginCell.getDeCCLast4Dig());

        LocalDate lastChargeDate = parseDate(loginCell.getDeLastDate());
        LocalDate nextChargeDate = parseDate(loginCell.getDeFutureDate());

        // A blank or unparseable future date means no card is built.
        if (nextChargeDate == null) return null;

        Integer nextChargePayday = determinePayDay(nextChargeDate);
        // A future date more than one day from every pay day also yields no card, so callers must
        // handle null.
        if (nextChargePayday == null) return null;
        Integer nextChargeDay = nextChargeDate.getDayOfMonth();
        // The last charge date is optional, so its day may be null when handed to each charge.
        Integer lastChargeDay = (lastChargeDate == null) ? null : lastChargeDate.getDayOfMonth();
        List<CardCharge> cardCharges = new ArrayList<>();
        for (TransactionCell transactionCell : transactionCells) {
            // The constant is on the left, so a record with a null type is simply skipped.
            if ("SUB_SUMMARY".equals(transactionCell.getRecordType())) {
                CardCharge cardCharge = LCCardCharge.from(transactionCell, nextChargePayday, nextChargeDay, lastChargeDay);
                // LCCardCharge.from can reject a transaction; such rows are dropped rather than
                // stored as null.
                if (cardCharge != null) cardCharges.add(cardCharge);
            }
        }
        // Keeps only each CardCharge's Charge, in transaction order.
        List<Charge> nextCharges = Stream.of(cardCharges).map(CardCharge::getCharge).collect(Collectors.toList());

        String holderFullName = loginCell.getCardHolderName();
        Pair<String, String> names = deriveFirstAndLastName(holderFullName);
        String holderFirstName = names.first;
        String holderLastName = names.second;

        String cardShortName = findCardShortName(loginCell.getPoCCShortName(), loginCell.getCrCCShortName(), loginCell.getDeCCShortName());
        String cardImgPath = findCardImgPath(loginCell.getPoCCImgPath(), loginCell.getCrCCImgPath(), loginCell.getDeCCImgPath());
        // Status depends on the chosen image path.
        Status status = parseStatus(cardImgPath);
        // The entity is removed before ParseUtil parses each amount.
        Float creditUsed = ParseUtil.parseAmount(stripRlm(loginCell.getCrUsage()));
        Float creditRemaining = ParseUtil.parseAmount(stripRlm(loginCell.getCrReminder()));
        Float creditTotal = ParseUtil.parseAmount(stripRlm(loginCell.getCrTotal()));

        String holderID = parseHolderId(loginCell.getCardHolderId());

        Boolean isDirectCard = false;
        BankAccount bankAccount = null;

        // Currency is fixed; club id, expiry and issued flag are not known from these cells and
        // stay null, and the card is never marked direct.
        String creditCurrencyCode = "ILS";
        String nationalClubCustomerId = null;
        LocalDate cardExpirationDate = null;
        Boolean cardIssuedByProvider = null;

        // cardLast4Digits is passed twice, as the displayed digits and as providerPersonalCardId,
        // and cardType is left null.
        return new LCCreditCard(providerPersonalAccountId, status, cardImgPath, cardShortName, cardLast4Digits, creditRemaining, creditUsed, creditTotal, creditCurrencyCode, nextChargeDate, lastChargeDate, nextCharges, nextChargePayday, isDirectCard, bankAccount, cardLast4Digits, holderFullName, holderFirstName, holderLastName, holderID, nationalClubCustomerId, cardExpirationDate, cardIssuedByProvider, loginCell.getDeListItemId(), null);
    }

    private static LocalDate parseDate(String dateString) {
        // Blank input returns null without logging; only failed parses are logged.
        if (StringUtils.isBlank(dateString)) return null;

        try {
            return DateUtils.parse(dateString, DateUtils.DTFormatter.D_D_M_D_YY);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
            return null;
        }
    }

    private static String parseHolderId(String cardHolderId) {
        if (cardHolderId == null) return null;
        // Trimming happens before the length check, so " 12345678 " becomes "012345678"; any other
        // length is returned trimmed and unchanged.
        String trimmedId = cardHolderId.trim();

        // an 8-digit id gets a leading '0' so that it has 9 digits
        return trimmedId.length() == 8 ? "0" + trimmedId : trimmedId;
    }

    private static Status parseStatus(String imgPath) {
        // A plain substring test: any path lacking that file name counts as active.
        if (imgPath.contains("inactive_card.gif")) return Status.INACTIVE;
        else return Status.ACTIVE;
    }

    private static String stripRlm(String text) {
        // replaceAll takes a regex, but this one has no special characters, so every literal
        // occurrence is removed; "&rlm;1,234.50" becomes "1,234.50".
        return text.replaceAll("&rlm;", "");
    }

    //endregion

    //region Getters

    public Integer getDeListItemId() {
        return deListItemId;
    }

    /**
     * Puts the subclass field first, then appends the parent's text.
     */
    @Override
    public String toString() {
        return "LCCreditCard{" +
                "deListItemId=" + deListItemId + "} " + super.toString();
    }

    //endregion

    //region fields

    private static final Pattern PATTERN_LAST_WORD = Pattern.compile("(\\S+)$");

    //endregion
}

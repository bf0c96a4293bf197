/*
 * Builds the app's CreditCard model for the CAL provider from a card and its specs in the CAL REST
 * response, and keeps the card's last-eight-digits value on top of the base fields. The static
 * factory from decides whether the card can be built at all and works out the debit dates. It
 * derives status, credit amounts and owner name through private helpers and hands everything to
 * the constructor, which fixes the provider to CAL.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Card;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.CardSpecs;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

public class CalCreditCard extends CreditCard implements Serializable {

    /**
     * Set only by the constructor; from fills it with the card id.
     */
    String cardLast8Digits;

    public CalCreditCard(String accountId, Status status, String cardImageUrl, String cardShortName, String lastFourDigits,
                          Float remainingCredit, Float usedCredit, Float totalCredit, String currencyCode,
                          LocalDate nextDebitDate, LocalDate prevDebitDate, List<Charge> charges, Integer payday,
                          Boolean directCard, BankAccount bankAccount, String fullCardId,
                          String ownerFullName, String ownerName, String ownerLName, String ownerDetailNumber,
                          String consumerClub, LocalDate expirationDate, Boolean issuedByCal, String cardLast8Digits, String cardCode) {
        super(CCProviderEnum.CAL, accountId, status, cardImageUrl, cardShortName, lastFourDigits,
                remainingCredit, usedCredit, totalCredit, currencyCode, nextDebitDate, prevDebitDate, charges,
                payday, directCard, bankAccount, fullCardId, ownerFullName, ownerName, ownerLName, ownerDetailNumber,
                consumerClub, expirationDate, issuedByCal, cardCode);

        this.cardLast8Digits = cardLast8Digits;
    }

    /**
     * Returns null when the specs hide card data and the card is not direct, or when a non-direct
     * card has no parseable next debit date, so callers must check for null. The currency is
     * always ILS.
     */
    public static CalCreditCard from(String accountId, Card card, CardSpecs cardSpecs,
                                     com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.BankAccount bankAccount,
                                     List<Charge> charges) {

        boolean isDirect = card.isDirectCard();
        boolean hasData = cardSpecs.getShowCardData();
        if (!hasData && !isDirect)
            return null;

        // Direct cards take the next debit date straight from the card, while others parse it from
        // the specs text.
        LocalDate nextDate = isDirect ? card.getDebitDateDirectCard() :
                parseDate(cardSpecs.getNextDebitDate());

        if (!isDirect && nextDate == null)
            return null;

        // A previous date that is missing, unparseable or earlier than the start of 2000 is
        // replaced by the date one month before the next debit date, so a next date on the 10th
        // gives the 10th of the month before.
        LocalDate prevDate = parseDate(cardSpecs.getLastDebitDate());
        LocalDate referenceDate = LocalDate.of(2000, 1, 1);// mindate
        if ( prevDate == null || prevDate.isBefore(referenceDate))
            prevDate = nextDate.minus(1, ChronoUnit.MONTHS);

        BankAccount bank = new BankAccount(
                bankAccount.getBankName(), bankAccount.getBankCode(),
                bankAccount.getBankBranchNumber(), bankAccount.getAccountNumber());
        // The numeric type code is turned into text for cardCode, and a null code stays null.
        Integer code = card.getTypeCode();
        String typeCode = code!=null ? String.valueOf(code) : null;
        // The card frame becomes the remaining credit and the account frame the total credit. The
        // card id is passed both as fullCardId and as cardLast8Digits.
        return new CalCreditCard(accountId, parseStatus(card.getCardStatus()), null,
                cardSpecs.getCardBriefText(), card.getLastFourDigits(),
                ParseUtil.parseAmount(cardSpecs.getCardFrameAmount()),
                parseUsedCredit(cardSpecs.getAccountFrameAmount(), cardSpecs.getCardFrameAmount()),
                ParseUtil.parseAmount(cardSpecs.getAccountFrameAmount()),
                "ILS", nextDate, prevDate, charges, card.getDebitDate(), isDirect,
                bank, card.getId(),
                parseOwnerName(card.getOwnerFirstName(), card.getOwnerLastName()),
                card.getOwnerFirstName(), card.getOwnerLastName(), null, null,
                null, card.getIssuedByCalInd(), card.getId(), typeCode);
    }

    /**
     * Blank input and parse failures both yield null, with failures logged instead of thrown, so
     * the null checks in from cover both cases.
     */
    private static LocalDate parseDate(String dateStr){
        if(StringUtils.isBlank(dateStr))
            return null;

        try {
            return DateUtils.parse(dateStr, DateUtils.DTFormatter.D_H_M_H_YYYY);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
        }

        return null;
    }

    private static String parseOwnerName(String ownerFirstName, String ownerLastName) {
        // The two parts are joined with one space.
        return ownerFirstName + " " + ownerLastName;
    }

    private static Status parseStatus(String statusSrc) {
        // Any non-null status string, even an empty one, marks the card inactive; only an absent
        // status counts as active.
        return statusSrc == null ? Status.ACTIVE : Status.INACTIVE;

    }

    /**
     * Used credit is the account frame minus the card frame, so 10000 and 3500 give 6500. If
     * either amount fails to parse, the result is 0 rather than null.
     */
    private static Float parseUsedCredit(String accountFrame, String cardFrame) {
        Float accountFrameAmount = ParseUtil.parseAmount(accountFrame);
        Float cardFrameAmount = ParseUtil.parseAmount(cardFrame);

        if (accountFrameAmount == null || cardFrameAmount == null)
            return 0f;

        return accountFrameAmount - cardFrameAmount;
    }

    public String getCardLast8Digits() {
        return cardLast8Digits;
    }

    @Override
    public String toString() {
        return "CalCreditCard{" +
                "cardLast8Digits='" + cardLast8Digits + '\'' +
                "} " + super.toString();
    }
}

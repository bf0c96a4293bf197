/*
 * Builds card transactions from provider SOAP response cells. The from method checks a transaction
 * cell and its summary cell, normalizes the currency codes, and parses the amounts and dates. It
 * then decides whether the debit lands on a pay day, picks the month whose charge it belongs to,
 * and derives an id from the fields. Payment number and total start at zero and are set later by
 * setTransactionAdditionalDetails, using the installment note in the details it receives.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.TransactionCell;
import com.welrato.safecharge.utils.CurrencyUtils;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

public class LCTransaction extends Transaction implements Serializable {
    /**
     * Finds the first two integers in the note around the fixed words; group 1 is read as the
     * payment number and group 2 as the payments total.
     */
    private static final Pattern PATTERN_NOTE_PAYMENTS = Pattern.compile("תשלום\\s+(\\d+)\\s+מתוך\\s+(\\d+)");

    /**
     * Taken from the cell's list item id and bargain temp id, and exposed only through getters;
     * appearanceNumber also feeds the generated id.
     */
    Integer listItemID;
    Integer bargainTempId;
    Integer appearanceNumber;

    public LCTransaction(String id, String cardId, LocalDate purchaseDate, LocalDate debitDate,
                          String merchantName, Float originalDebitAmount, String originalDebitCurrencyCode,
                          Float debitAmount, String debitCurrencyCode,
                          Integer paymentNumber, Integer paymentsTotal,
                          boolean isDebitDateSameAsPayday,
                          MonthYear chargeMonthYear, boolean isAbroadTransaction, Integer listItemID, Integer bargainTempId, Integer appearanceNumber) {
        super(id, cardId, purchaseDate, debitDate, merchantName, originalDebitAmount, originalDebitCurrencyCode, debitAmount, debitCurrencyCode,
                paymentNumber, paymentsTotal,
                isDebitDateSameAsPayday, chargeMonthYear, isAbroadTransaction);
        this.listItemID = listItemID;
        this.bargainTempId = bargainTempId;
        this.appearanceNumber = appearanceNumber;
    }

    /**
     * Returns null when the cell is not a transaction, the summary is missing, or an amount or
     * date fails to parse. The debit date comes from the summary cell, not the transaction cell,
     * and creditCard must not be null because it is dereferenced.
     */
    public static LCTransaction from(TransactionCell transactionCell, TransactionCell summary, LCCreditCard creditCard, int appearanceNumber) {
        if (transactionCell == null || !transactionCell.isTransaction() || summary == null)
            return null;
        String cardId = creditCard.getId();
        List<Charge> creditCardCharges = creditCard.getMonthsCharges();
        LocalDate nextChargeDate = creditCard.getNextChargeDate();
        String bargainCurrencyCode = transactionCell.getBargainCurrency();
        // A null or "0" bargain currency becomes ILS; a numeric code maps to its letter code, and
        // an unmapped value is kept as received.
        if (bargainCurrencyCode == null || bargainCurrencyCode.equals("0"))
            bargainCurrencyCode = "ILS";
        else if (!CurrencyUtils.codeFromNumber(bargainCurrencyCode).equals(""))
            bargainCurrencyCode = CurrencyUtils.codeFromNumber(bargainCurrencyCode);
        String debitCurrencyCode = transactionCell.getDebitCurrency();
        // The assignment inside the condition replaces the numeric code with its mapping, so an
        // unmapped debit currency also falls back to ILS, unlike the bargain currency.
        if (debitCurrencyCode == null || debitCurrencyCode.equals("0") || (debitCurrencyCode = CurrencyUtils.codeFromNumber(debitCurrencyCode)).equals("")) {
            debitCurrencyCode = "ILS";
        }
        Float bargainAmount = ParseUtil.parseAmount(transactionCell.getBargainAmount());
        Float debitAmount = ParseUtil.parseAmount(transactionCell.getDebitAmount());
        // Both amounts are required because they feed the id and the transaction itself.
        if (debitAmount == null || bargainAmount == null) {
            return null;
        }
        String purchaseDateTxt = transactionCell.getPurchaseDate();
        if (StringUtils.isBlank(purchaseDateTxt)) {
            return null;
        }
        LocalDate purchaseDate = parseDate(purchaseDateTxt);
        if (purchaseDate == null)
            return null;
        String debitDateText = summary.getSubSummaryDeibitDate();
        LocalDate debitDate = parseDate(debitDateText);
        if (debitDate == null)
            return null;
        // Parse whether transaction is triggered on same calendar day of payday.
        boolean isDebitDateSameAsPayday = Stream.of(creditCardCharges)
                .filter(charge -> charge.isPayDayCharge() && charge.getDate().equals(debitDate)).findFirst().isPresent();
        // If no pay-day charge in the month list matches, a debit on the card's next charge date
        // still counts as a pay-day debit.
        if (!isDebitDateSameAsPayday) {
            isDebitDateSameAsPayday = Objects.equal(nextChargeDate, debitDate);
        }

        String merchant = transactionCell.getMerchantName();
        // Payment number and total are passed as 0 because they are not known yet.
        // appearanceNumber gives two otherwise identical rows different ids.
        String transactionId = generateIdFromFields(cardId, merchant, purchaseDate, bargainAmount, bargainCurrencyCode, debitDate, debitAmount, debitCurrencyCode, 0, 0, appearanceNumber);

        MonthYear chargeMonthYear;
        // A debit on the next or last charge date belongs to its own month. Otherwise, with pay
        // day 10, a debit on 15 March is assigned to April, and one on 5 March stays in March.
        if (debitDate.equals(creditCard.getNextChargeDate()) || debitDate.equals(creditCard.getLastChargeDate())) {
            chargeMonthYear = new MonthYear(debitDate);
        } else {
            LocalDate chargeDate = debitDate;
            if (debitDate.getDayOfMonth() > creditCard.getPayDay()) {// A debit after the pay day belongs to the next month's charge.
                chargeDate = debitDate.plus(1, ChronoUnit.MONTHS);
            }
            chargeMonthYear = new MonthYear(chargeDate);
        }
        // A cell not marked as a domestic deal is treated as abroad.
        boolean isAbroadTransaction = !transactionCell.isIsraelBargain();
        return new LCTransaction(transactionId, cardId, purchaseDate, debitDate, merchant, bargainAmount, bargainCurrencyCode, debitAmount, debitCurrencyCode, 0, 0, isDebitDateSameAsPayday,
                chargeMonthYear, isAbroadTransaction, transactionCell.getListItemID(), transactionCell.getBargainTempId(), appearanceNumber);
    }

    private static String generateIdFromFields(String cardId, String merchant, LocalDate bargainLocalDate, Float bargainAmount, String bargainCurrencyCode, LocalDate paymentLocalDate, Float paymentAmount, String paymentCurrencyCode,
                                               int paymentNumber, int paymentTotal, int appearanceNumber) {
        // The id is cardId, a pipe, and a hash of the other fields; cardId itself is left out of
        // the hash.
        int hash = Objects.hash(merchant, bargainLocalDate, bargainAmount, bargainCurrencyCode, paymentLocalDate, paymentAmount, paymentCurrencyCode, paymentNumber, paymentTotal, appearanceNumber);
        return cardId + "|" + hash;
    }

    /**
     * Returns null for blank text and for any parse exception, which is logged rather than thrown,
     * so callers only need a null check.
     */
    private static LocalDate parseDate(String strDate) {
        if (StringUtils.isBlank(strDate))
            return null;
        LocalDate result = null;
        try {
            result = DateUtils.parse(strDate, DateUtils.DTFormatter.D_D_M_D_YY);
        } catch (Exception ex) {
            Timber.e(ex, "failed parsing date");
        }
        return result;
    }

    private static Pair<Integer, Integer> parsePayments(String note) {
        if (StringUtils.isBlank(note)) {
            return null;
        }
        Matcher matcher = PATTERN_NOTE_PAYMENTS.matcher(note);
        // find rather than matches, so the phrase may sit anywhere inside a longer note.
        if (!matcher.find())
            return null;
        String paymentNum = matcher.group(1);
        String paymentTotal = matcher.group(2);
        if (StringUtils.isBlank(paymentNum) || StringUtils.isBlank(paymentTotal))
            return null;
        Integer paymentsNumber, paymentsTotal;
        try {
            paymentsNumber = Integer.parseInt(paymentNum);
            paymentsTotal = Integer.parseInt(paymentTotal);
        } catch (NumberFormatException ex) {
            return null;
        }
        return new Pair<>(paymentsNumber, paymentsTotal);
    }

    public Integer getBargainTempId() {
        return bargainTempId;
    }

    public Integer getListItemID() {
        return listItemID;
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.LEUMI_CARD;
    }

    public void setTransactionAdditionalDetails(LCTransactionAdditionalDetails transactionAdditionalDetails) {
        // The field is stored even when it is null; the payment fields are only changed when a
        // note can be parsed.
        this.transactionAdditionalDetails = transactionAdditionalDetails;
        // Parse transaction payments number
        if (this.getBargainAmount() != null && !this.getBargainAmount().equals(this.getDebitAmount())
                && transactionAdditionalDetails != null) {
            Pair<Integer, Integer> pair = parsePayments(transactionAdditionalDetails.getNote());
            // A total of 1 or less is ignored, so the payment fields stay at their current values.
            if (pair != null && pair.second > 1) {
                setPaymentNumber(pair.first);
                setPaymentsTotal(pair.second);
            }
        }
    }
}

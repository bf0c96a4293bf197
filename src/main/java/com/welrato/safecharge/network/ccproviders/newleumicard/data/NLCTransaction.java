/*
 * Turns one C382 response row into an NLCTransaction by parsing the purchase date, the debit date,
 * the original and actual amounts, an installment note in the comments and the purchase time. It
 * works out whether the debit date falls on a pay-day charge and builds an ID from the card ID and
 * a hash of the parsed values. The additional details are built from the same row after the
 * transaction exists, because they read values back from it. The parsing helpers return null on
 * blank or malformed input rather than throwing.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC382;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public class NLCTransaction extends Transaction implements Serializable {

    // "payment N of M" note in the comments
    private static final Pattern PATTERN_NOTE_PAYMENTS = Pattern.compile("תשלום\\s+(\\d+)\\s+מתוך\\s+(\\d+)");

    // time of day, e.g. 08:00
    private static final Pattern PATTERN_TIME = Pattern.compile("(\\d{2}:\\d{2})");

    /**
     * Returns null unless the row is non-null and of type 0, so callers must expect null for any
     * other row type.
     */
    public static NLCTransaction from(NLCResponseC382.TransactionRow transactionRow,
                                      String cardId, LocalDate cardChargeDate,
                                      MonthYear cardChargeMonthYear, List<CardCharge> cardCharges) {

        NLCTransaction transaction = null;
        if (transactionRow != null && transactionRow.getType() == 0) {
            // May be null when the purchase date is blank or fails to parse.
            LocalDate bargainDate = parseBargainDate(transactionRow.getPurchaseDate());
            LocalDate debitDate = DateUtils.toLocalDate(transactionRow.getPaymentDate());
            String description = transactionRow.getMerchantDescription();

            // The original amount becomes the bargain amount and currency, and the actual payment
            // becomes the debit amount and currency; each stays null when parsing yields no Sum.
            Sum originalAmount = ParseUtil.parseSum(transactionRow.getOriginalAmount());
            String originalAmountCode = originalAmount != null ? originalAmount.getCurrencyCode() : null;
            Float originalAmountAmount = originalAmount != null ? originalAmount.getAmount() : null;

            Sum actualAmount = ParseUtil.parseSum(transactionRow.getActualPayment());
            Float actualAmountAmount = actualAmount != null ? actualAmount.getAmount() : null;
            String actualAmountCode = actualAmount != null ? actualAmount.getCurrencyCode() : null;

            // Zero is kept when there is no installment note or the note describes a single
            // payment.
            int payment = 0;
            int totalPayments = 0;

            Pair<Integer, Integer> payments = parsePayments(transactionRow.getComments());
            // Only totals above one count: a note with 3 and 12 gives payment 3 of total 12, while
            // 1 and 1 leaves both at 0.
            if (payments != null && payments.second > 1) {
                payment = payments.first;
                totalPayments = payments.second;
            }

            // True when any of the card's charges is flagged as a pay-day charge and its date
            // equals the debit date.
            boolean debitDateSameAsCharge = Stream.of(cardCharges)
                    .map(CardCharge::getCharge)
                    .filter(charge -> charge.isPayDayCharge()
                                && charge.getDate().equals(debitDate))
                    .findFirst().isPresent();

            // Otherwise the card's own charge date is compared with the debit date.
            if (!debitDateSameAsCharge) {
                debitDateSameAsCharge = Objects.equal(cardChargeDate, debitDate);
            }

            // Table type 1 marks the row as an abroad transaction.
            boolean abroadTransaction = transactionRow.getTableType() == 1;

            // Seconds since midnight, or null; the same value feeds both the ID hash and the
            // additional details.
            Integer time = parseTime(transactionRow.getPurchaseTime());

            String transactionId = generateIdFromFields(cardId, description, bargainDate,
                    originalAmountAmount, originalAmountCode, debitDate, actualAmountAmount,
                    actualAmountCode, payment, totalPayments, time);

            transaction = new NLCTransaction(transactionId, cardId, bargainDate, debitDate,
                    description, originalAmountAmount, originalAmountCode,
                    actualAmountAmount, actualAmountCode, payment, totalPayments,
                    debitDateSameAsCharge, cardChargeMonthYear, abroadTransaction);

            // Built only after construction because the details read the bargain amount and
            // multi-payment state from the transaction.
            NLCTransactionAdditionalDetails additionalDetails
                    = NLCTransactionAdditionalDetails.from(transaction, transactionRow, time);
            transaction.setTransactionAdditionalDetails(additionalDetails);
        }
        return transaction;
    }

    public NLCTransaction(String id, String cardId, LocalDate bargainDate, LocalDate debitDate,
                           String merchantName, Float bargainAmount, String bargainCurrencyCode,
                           Float debitAmount, String debitCurrencyCode, Integer currentPayment,
                           Integer totalPayments, boolean debitDateSameAsPayday, MonthYear chargeMonthYear,
                           boolean abroadTransaction) {
        super(id, cardId, bargainDate, debitDate, merchantName, bargainAmount, bargainCurrencyCode,
                debitAmount, debitCurrencyCode, currentPayment, totalPayments, debitDateSameAsPayday,
                chargeMonthYear, abroadTransaction);
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.LEUMI_CARD;
    }

    /**
     * The ID has the form cardId, then "|", then the hash, so two rows on the same card with
     * identical parsed values get identical IDs.
     */
    private static String generateIdFromFields(String cardId, String merchantName,
                                               LocalDate bargainDate, Float bargainAmount,
                                               String bargainCurrencyCode, LocalDate debitDate,
                                               Float debitAmount, String debitCurrencyCode,
                                               int currentPayment, int totalPayments, Integer time) {
        return cardId + "|" + Objects.hash(merchantName, bargainDate, bargainAmount,
                bargainCurrencyCode, debitDate, debitAmount, debitCurrencyCode, currentPayment,
                totalPayments, time);
    }

    /**
     * Blank input returns null without parsing, and a parse failure is logged and also returns
     * null.
     */
    private static LocalDate parseBargainDate(String date) {
        if (StringUtils.isBlank(date)) {
            return null;
        }
        LocalDate bargainDate = null;
        try {
            bargainDate = DateUtils.parse(date, DateUtils.DTFormatter.DD_D_MM_D_YY);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
        }
        return bargainDate;
    }

    /**
     * Returns the two numbers from the first match in the comments, or null when the comments are
     * blank or do not match.
     */
    private static Pair<Integer,Integer> parsePayments(String comments) {
        if (StringUtils.isBlank(comments)){
            return null;
        }
        Matcher matcher = PATTERN_NOTE_PAYMENTS.matcher(comments);
        if (!matcher.find()) {
            return null;
        }
        String paymentStr = matcher.group(1);
        String totalPaymentStr = matcher.group(2);

        if (StringUtils.isBlank(paymentStr) || StringUtils.isBlank(totalPaymentStr)) {
            return null;
        }

        int paymentsTotal;
        int paymentNumber;
        try {
            paymentNumber = Integer.parseInt(paymentStr);
            paymentsTotal = Integer.parseInt(totalPaymentStr);
        } catch (NumberFormatException e) {
            return null;
        }
        return new Pair(paymentNumber, paymentsTotal);
    }

    /**
     * Takes the first HH:MM in the text and converts it to seconds, for example 08:00 gives 28800
     * and 14:35 gives 50400 + 2100 = 52500; blank or unmatched input gives null.
     */
    private static Integer parseTime(String time) {
        if (StringUtils.isBlank(time)){
            return null;
        }
        Matcher matcher = PATTERN_TIME.matcher(time);
        if (!matcher.find()) {
            return null;
        }
        String timeStr = matcher.group(1);
        if (StringUtils.isBlank(timeStr)) {
            return null;
        }
        try {
            String[] hoursAndMin = timeStr.split(":");
            Integer hours = Integer.parseInt(hoursAndMin[0]);
            Integer min = Integer.parseInt(hoursAndMin[1]);
            // The hour and minute values are not range-checked here; both are only converted to
            // seconds and added.
            return (int) (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(min));
        } catch (Exception e) {
            return null;
        }
    }
}

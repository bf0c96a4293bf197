/*
 * Builds provider-specific credit card transactions from raw Txn records and extends the base
 * Transaction with provider fields. The static from() chooses abroad or local source fields, then
 * calls the private helpers to parse dates, amounts, currencies and installment numbers. It
 * returns null when neither an amount nor a purchase date can be recovered. The fields are
 * package-visible, so the generated parcel class in the same package reads and writes them
 * directly; that class also sets moreInfo after construction.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Txn;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public class ICTransaction extends Transaction implements Serializable {

    /**
     * Captures two numbers from a free-text note, the current payment first and the total second.
     * The second pattern is a fallback wording, tried only when this one finds nothing.
     */
    private static final Pattern PATTERN_NOTE_PAYMENTS = Pattern.compile("תשלום\\s+(\\d+)\\s+מתוך\\s+(\\d+)");
    static final Pattern PATTERN_NOTE_PAYMENTS_CREDIT = Pattern.compile("תשלום\\s+(\\d+)\\s+מ-\\s+(\\d+)");
    /**
     * Neither the constructor nor from() sets this field; only the parcel reader assigns it after
     * construction, so it may be null.
     */
    String moreInfo;
    String shovarRatz;
    String dealsInbound;
    Boolean isHoraatKeva;
    String icMerchantId;

    /**
     * merchantProviderId is stored here rather than passed to the superclass, and it is the value
     * getMerchantProviderId returns.
     */
    public ICTransaction(String id, String cardId, LocalDate bargainDate, LocalDate debitDate, String merchantName, String merchantProviderId,
                         Float bargainAmount, String bargainCurrency, Float debitAmount, String debitCurrency, Integer chargeAmount, Integer totalChargeAmount,
                         boolean debitDateSameAsPayday, MonthYear chargeMonthYear, boolean isForeignTransaction, String shovarRatz, String dealsInbound, Boolean isHoraatKeva) {
        super(id, cardId, bargainDate, debitDate, merchantName, bargainAmount, bargainCurrency, debitAmount, debitCurrency, chargeAmount,
                totalChargeAmount, debitDateSameAsPayday, chargeMonthYear, isForeignTransaction);
        this.shovarRatz = shovarRatz;
        this.dealsInbound = dealsInbound;
        this.isHoraatKeva = isHoraatKeva;
        this.icMerchantId = merchantProviderId;
    }

    public static ICTransaction from(String cardId, Txn txn, Txn txnSummary, List<Charge> addedCharges, LocalDate payDate, MonthYear chargeMonthYear) {
        boolean isAbroad = txn.isAbroadTransaction();
        String bargainDateStr, bargainAmountStr, debitAmountStr, bargainCurrecyStr, debitCurrencyStr, shovarRatz, merchantName;
        LocalDate debitDate;
        // Abroad records use the outbound fields and carry their own payment date. Local records
        // read the debit date from the summary record, so txnSummary must be non-null on that
        // path.
        if (isAbroad) {
            bargainDateStr = txn.getFullPurchaseDateOutbound();
            debitDate = parseDate(txn.getFullPaymentDate(), DateUtils.DTFormatter.D_S_M_S_YYYY);
            bargainAmountStr = txn.getDealSumOutbound();
            debitAmountStr = txn.getPaymentSumOutbound();
            bargainCurrecyStr = parseCurrencyAbroad(txn.getCurrentPaymentCurrency());
            debitCurrencyStr = parseCurrencyAbroad(txn.getCurrencyId());
            shovarRatz = txn.getVoucherNumberRatzOutbound();
            merchantName = parseMerchantName(txn.getFullSupplierNameOutbound(), txn.getSupplierNameOutbound());
        } else {
            bargainDateStr = txn.getFullPurchaseDate();
            bargainAmountStr = txn.getDealSum();
            debitAmountStr = txn.getPaymentSum();
            bargainCurrecyStr = parseCurrency(txn.getCurrencyId());
            shovarRatz = txn.getVoucherNumberRatz();
            merchantName = parseMerchantName(txn.getFullSupplierNameHeb(), txn.getSupplierName());
            // the summary transaction carries the debit date
            debitDate = parseDate(txnSummary.getDealSum(), DateUtils.DTFormatter.D_S_M_S_YY);
            debitCurrencyStr = bargainCurrecyStr;
        }
        String merchantIcId = txn.getSupplierId();
        LocalDate bargainDate = parseDate(bargainDateStr, DateUtils.DTFormatter.D_S_M_S_YYYY);
        Float bargainAmount = ParseUtil.parseAmount(bargainAmountStr);
        Float debitAmount = ParseUtil.parseAmount(debitAmountStr);
        // When the amount string is not numeric and the full date failed to parse, the amount
        // string is retried as a short-year date and the amount becomes 0. If no date is found
        // either way, null is returned, so callers must expect null.
        if (bargainAmount == null) {
            if (bargainDate == null)
                bargainDate = parseDate(bargainAmountStr, DateUtils.DTFormatter.D_S_M_S_YY);
            bargainAmount = 0.0f;
            if (bargainDate == null)
                return null;
        }
        int chargeAmount = 0;
        int totalChargeAmount = 0;
        // Installments are looked for only when the two amounts differ, which includes a null
        // debit amount. For example, a note matching with 3 and 12 sets chargeAmount to 3 and
        // totalChargeAmount to 12, while a total of 1 leaves both at 0.
        if (!bargainAmount.equals(debitAmount)) {
            Pair<Integer, Integer> chargeNums = parsePayments(txn.getMoreInfo());
            if (chargeNums != null && chargeNums.second > 1) {
                chargeAmount = chargeNums.first;
                totalChargeAmount = chargeNums.second;
            }
        }
        LocalDate finalDebitDate = debitDate;
        // The flag is true when any added pay-day charge falls on the debit date; otherwise the
        // pay date itself is compared with the debit date.
        boolean debitDateSameAsPayday = Stream.of(addedCharges).filter(charge -> charge.isPayDayCharge() && charge.getDate().equals(finalDebitDate)).findFirst().isPresent();
        if (!debitDateSameAsPayday)
            debitDateSameAsPayday = Objects.equal(payDate, finalDebitDate);
        // A missing flag is treated as false.
        boolean isHoraatKeva = txn.getHoraatKeva() != null ? txn.getHoraatKeva() : false;
        // For example, cardId "c1" and voucher "123" give "c1|123"; a null voucher is concatenated
        // as the text null.
        String id = cardId + "|" + shovarRatz;
        return new ICTransaction(id, cardId, bargainDate, finalDebitDate, merchantName, merchantIcId, bargainAmount,
                bargainCurrecyStr, debitAmount, debitCurrencyStr, chargeAmount, totalChargeAmount,
                debitDateSameAsPayday, chargeMonthYear, isAbroad, shovarRatz, txn.getDealsInbound(), isHoraatKeva);
    }


    /**
     * Null and the two shekel spellings map to ILS, and one other spelling maps to USD. Any
     * unrecognised value also falls back to ILS.
     */
    private static String parseCurrency(String icCurrencyStr) {
        if (icCurrencyStr == null ||
                icCurrencyStr.equals("ש\"ח") ||
                icCurrencyStr.equals("שקל"))
            return "ILS";
        else if (icCurrencyStr.equals("דולר"))
            return "USD";
        else
            return "ILS";
    }

    /**
     * Null or NIS in any letter case becomes ILS; every other code passes through unchanged.
     */
    private static String parseCurrencyAbroad(String icCurrencyStr) {
        if (icCurrencyStr == null || icCurrencyStr.equalsIgnoreCase("NIS"))
            return "ILS";
        else
            return icCurrencyStr;
    }

    private static LocalDate parseDate(String dateStr, DateUtils.DTFormatter dtFormatter) {
        if (StringUtils.isBlank(dateStr))
            return null;
        LocalDate res = null;
        // Any parse exception is logged and yields null instead of propagating to from().
        try {
            dateStr = dateStr.replaceAll("[()]", ""); // remove parenthesis if need
            res = DateUtils.parse(dateStr, dtFormatter);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
        }
        return res;
    }

    /**
     * Prefers the full name unless it is blank; otherwise the short name is returned as it is,
     * possibly null.
     */
    private static String parseMerchantName(String fullSupplierName, String supplierName) {
        if (StringUtils.isNotBlank(fullSupplierName))
            return fullSupplierName;
        else
            return supplierName;
    }


    private static Pair<Integer, Integer> parsePayments(String moreInfoStr) {
        if (StringUtils.isBlank(moreInfoStr))
            return null;
        Matcher m = PATTERN_NOTE_PAYMENTS.matcher(moreInfoStr);
        // find() matches anywhere in the note, so text before or after the payment phrase is
        // allowed.
        if (!m.find()) {
            m = PATTERN_NOTE_PAYMENTS_CREDIT.matcher(moreInfoStr);
            if (!m.find())
                return null;
        }
        String paymentNumStr = m.group(1);
        String paymentTotalStr = m.group(2);
        if (StringUtils.isBlank(paymentNumStr) || StringUtils.isBlank(paymentTotalStr))
            return null;
        Integer paymentNum, totalNum;
        // A digit run too long for an int throws here, and the note is then treated as having no
        // payment info.
        try {
            paymentNum = Integer.parseInt(paymentNumStr);
            totalNum = Integer.parseInt(paymentTotalStr);
        } catch (NumberFormatException e) {
            return null;
        }

        return new Pair<>(paymentNum, totalNum);
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.ISRACARD;
    }

    @Override
    public String getMerchantProviderId() {
        return icMerchantId;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getShovarRatz() {
        return shovarRatz;
    }

    public String getDealsInbound() {
        return dealsInbound;
    }

    public Boolean isHoraatKeva() {
        return isHoraatKeva;
    }
}

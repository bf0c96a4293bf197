/*
 * Models one transaction from the CAL card provider on top of the shared Transaction type, adding
 * the provider's transaction id, transaction type text, merchant id and numerator. The static from
 * method turns a REST response transaction into this model. It converts amounts and currency
 * symbols, parses the date strings, decides whether the debit date coincides with the pay day,
 * flags foreign transactions by markers in the source description, and zeroes single-payment
 * installments. getProviderEnum reports CCProviderEnum.CAL for every instance.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Amount;
import com.welrato.safecharge.utils.CurrencyUtils;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public class CalTransaction extends Transaction implements Serializable {

    /**
     * These fields are package-private so the parcelable in this package can read them directly.
     */
    String calTransactionId;
    String transTypeDesc;
    String calMerchantId;
    Integer numeartor;

    /**
     * The first fourteen arguments go to Transaction; the trailing four set this class's fields,
     * with providerTransactionId stored as calTransactionId.
     */
    public CalTransaction(String transactionId, String cardId, LocalDate transactionDate, LocalDate debitDate,
                          String merchantName, Float debitAmount, String originalCurrencyCode,
                          Float paymentAmount, String paymentCurrencyCode,
                          Integer paymentSequence, Integer paymentCount, boolean isDebitShifted,
                          MonthYear debitedOn, boolean isInterCountryCharge,
                          Integer numeartor, String providerTransactionId, String transTypeDesc,
                          String calMerchantId) {
        super(transactionId, cardId, transactionDate, debitDate, merchantName, debitAmount,
                originalCurrencyCode, paymentAmount,paymentCurrencyCode, paymentSequence, paymentCount,
                isDebitShifted, debitedOn, isInterCountryCharge);

        this.numeartor = numeartor;
        this.calTransactionId = providerTransactionId;
        this.transTypeDesc = transTypeDesc;
        this.calMerchantId = calMerchantId;
    }

    /**
     * Builds a transaction from a response item. src.getAmount supplies the transaction amount and
     * currency, src.getDebitAmount supplies the payment amount and currency, and src.getDebitDate
     * supplies the payment date. knownCharges and payday only decide the isDebitShifted flag, and
     * debitedOn is passed through unchanged.
     */
    public static CalTransaction from(String cardId,
                                      com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Transaction src,
                                      List<Charge> knownCharges, LocalDate payday, MonthYear debitedOn){

        Amount debitAmount = src.getAmount();
        Float debitAmountVal = debitAmount.getValue();
        String debitCurrencyCode = CurrencyUtils.codeFromSymbol(debitAmount.getSymbol());

        Amount paymentAmount = src.getDebitAmount();
        Float paymentAmountVal = paymentAmount.getValue();
        String paymentCurrencyCode = CurrencyUtils.codeFromSymbol(paymentAmount.getSymbol());

        LocalDate paymentDate = parseDate(src.getDebitDate());

        // see if a pay-day charge falls on the payment date
        boolean isSpecialPaymentDate = Stream.of(knownCharges).filter(charge -> charge.isPayDayCharge() && charge.getDate().equals(paymentDate)).findFirst().isPresent();
        // When no known pay-day charge matches, the flag falls back to comparing the payment date
        // with the given payday.
        if(!isSpecialPaymentDate){
            isSpecialPaymentDate = Objects.equal(payday, paymentDate);
        }

        Integer txNumber  = src.getNumerator();
        // Composite id of card id, provider id and numerator: card "c1", id "T9" and numerator 3
        // give "c1|T9_3", and a null numerator puts "null" in that position.
        String txId = cardId + "|" + src.getId() +"_"+txNumber;
        // The transaction counts as abroad only when a source description is present and contains
        // either of two fixed text markers.
        boolean isAbroad = src.getTransSourceDesc() != null &&
                (src.getTransSourceDesc().contains("אינט'") ||
                        src.getTransSourceDesc().contains("אינטרנשיונל") );
        Integer installmentCount = src.getTotalPayments();
        Integer installmentPosition = src.getCurrentPayment();
        // A total of 1 or less means no installment plan, so both count and position become 0:
        // total 1 and current 1 give 0 and 0, while total 3 and current 2 stay as they are.
        if (installmentCount.intValue() <= 1) {
            installmentCount = 0;
            installmentPosition = 0;
        }
        // Merchant name and merchant id both come from src.getMerchantDetails(), and src.getId()
        // is kept separately as the provider transaction id.
        return new CalTransaction(
                txId,
                cardId,
                parseDate(src.getDate()),
                paymentDate,
                src.getMerchantDetails().getName(),
                debitAmountVal,
                debitCurrencyCode,
                paymentAmountVal,
                paymentCurrencyCode,
                installmentPosition,
                installmentCount,
                isSpecialPaymentDate,
                debitedOn,
                isAbroad,
                txNumber, src.getId(),
                src.getTransTypeDesc(),
                src.getMerchantDetails().getId());
    }

    /**
     * Returns null for a blank string or for one that DateUtils cannot parse with the D_S_M_S_YYYY
     * format; parse failures are logged rather than thrown.
     */
    private static LocalDate parseDate(String srcDate) {
        if (StringUtils.isBlank(srcDate))
            return null;

        try {
            return DateUtils.parse(srcDate, DateUtils.DTFormatter.D_S_M_S_YYYY);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
        }

        return null;
    }

    /**
     * Returns the provider's merchant id stored by from.
     */
    @Override
    public String getMerchantProviderId() {
        return calMerchantId;
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.CAL;
    }

    public String getCalTransactionId() {
        return calTransactionId;
    }

    public Integer getNumeartor() {
        return numeartor;
    }

    public String getTransTypeDesc() {
        return transTypeDesc;
    }

}

/*
 * Holds one credit card transaction: the card and merchant, the bargain and debit dates and
 * amounts with currency codes, the installment number and count, and flags for foreign purchases
 * and debit on payday. Every object built by the constructor is stamped with CURRENT_VERSION, and
 * code that restores the version field can make isLastVersion report an outdated record. Equality
 * and hashing look only at id. Additional details are not set by the constructor and must be
 * attached afterwards with the setter.
 */
package com.welrato.safecharge.data.model.creditcard;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;

import org.threeten.bp.LocalDate;

@SuppressWarnings({"unused", "WeakerAccess", "RedundantSuppression"})
public class Transaction implements Serializable {

    // The version stamped on newly built transactions. isLastVersion compares the stored version
    // against it.
    private static final transient int CURRENT_VERSION = 17;

    // Boxed so that records restored without a version can hold null. getVersion turns that null
    // into 0.
    protected Integer version;
    protected String id;
    protected String cardId;
    protected LocalDate bargainLocalDate;
    protected LocalDate debitLocalDate;
    protected String merchantName;
    // Amounts are boxed Floats, so null means no amount was given, and isMultiPayment depends on
    // that.
    protected Float bargainAmount;
    protected String bargainAmountCurrencyCode;
    protected Float debitAmount;
    protected String debitAmountCurrencyCode;
    protected Integer paymentNumber;
    protected Integer paymentsTotal;
    protected boolean isDebitDateSameAsPayday;
    protected MonthYear chargeMonthYear;
    protected boolean isAbroadTransaction;
    // Not a constructor argument, so it stays null until a setter fills it in.
    protected TransactionAdditionalDetails transactionAdditionalDetails;

    public Transaction(String id,
                       String cardId,
                       LocalDate bargainLocalDate,
                       LocalDate debitLocalDate,
                       String merchantName,
                       Float bargainAmount,
                       String bargainAmountCurrencyCode,
                       Float debitAmount,
                       String debitAmountCurrencyCode,
                       Integer paymentNumber,
                       Integer paymentsTotal,
                       boolean isDebitDateSameAsPayday,
                       MonthYear chargeMonthYear,
                       boolean isAbroadTransaction
    ) {

        this.id = id;
        this.cardId = cardId;
        this.bargainLocalDate = bargainLocalDate;
        this.debitLocalDate = debitLocalDate;
        // The merchant name is stored only after passing through StringUtils.normalizeSpaces, so
        // getMerchantName may differ from the string passed in.
        this.merchantName = StringUtils.normalizeSpaces(merchantName);
        this.bargainAmount = bargainAmount;
        this.bargainAmountCurrencyCode = bargainAmountCurrencyCode;
        this.debitAmount = debitAmount;
        this.debitAmountCurrencyCode = debitAmountCurrencyCode;
        this.paymentNumber = paymentNumber;
        this.paymentsTotal = paymentsTotal;
        this.isDebitDateSameAsPayday = isDebitDateSameAsPayday;
        this.chargeMonthYear = chargeMonthYear;
        this.isAbroadTransaction = isAbroadTransaction;
        // Every construction overwrites any version with CURRENT_VERSION. Code that restores an
        // older record has to set the field again after building it.
        this.version = CURRENT_VERSION;
    }

    // Built only from id, matching equals, so two transactions with the same id but different
    // amounts are equal and collapse in a HashSet.
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Transaction that = (Transaction) obj;
        return id.equals(that.id);
    }

    public boolean isAbroadTransaction() {
        return isAbroadTransaction;
    }

    public boolean isDebitDateSameAsPayday() {
        return isDebitDateSameAsPayday;
    }

    // True only when both amounts exist and there is more than one payment. With paymentsTotal 3
    // this gives true, and with 1 it gives false. The && stops before paymentsTotal is unboxed
    // when either amount is null.
    public boolean isMultiPayment() {
        return bargainAmount != null && debitAmount != null && paymentsTotal > 1;
    }

    public void setPaymentsTotal(Integer paymentsTotal) {
        this.paymentsTotal = paymentsTotal;
    }

    public String getCardId() {
        return cardId;
    }

    public String getId() {
        return id;
    }

    public LocalDate getBargainDate() {
        return bargainLocalDate;
    }

    public LocalDate getDebitDate() {
        return debitLocalDate;
    }

    public String getMerchantName() {
        return merchantName;
    }


    public Float getBargainAmount() {
        return bargainAmount;
    }

    public String getBargainAmountCurrencyCode() {
        return bargainAmountCurrencyCode;
    }

    public Float getDebitAmount() {
        return debitAmount;
    }

    public String getDebitAmountCurrencyCode() {
        return debitAmountCurrencyCode;
    }

    // Returns a primitive, so the Integer field is unboxed on return. The same holds for
    // getPaymentsTotal.
    public int getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(final Integer paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public int getPaymentsTotal() {
        return paymentsTotal;
    }

    public MonthYear getChargeMonthYear() {
        return chargeMonthYear;
    }

    public void setTransactionAdditionalDetails(final TransactionAdditionalDetails transactionAdditionalDetails) {
        this.transactionAdditionalDetails = transactionAdditionalDetails;
    }

    public TransactionAdditionalDetails getTransactionAdditionalDetails() {
        return transactionAdditionalDetails;
    }

    // Reports 0 for a record that carries no version, so callers always receive a number.
    public Integer getVersion() {
        return version == null ? 0 : version;
    }

    @Override
    public String toString() {
        return "Transaction{" +
            "version=" + version +
            ", id='" + id + '\'' +
            ", cardId='" + cardId + '\'' +
            ", bargainLocalDate=" + bargainLocalDate +
            ", debitLocalDate=" + debitLocalDate +
            ", merchantName='" + merchantName + '\'' +
            ", bargainAmount=" + bargainAmount +
            ", bargainAmountCurrencyCode='" + bargainAmountCurrencyCode + '\'' +
            ", debitAmount=" + debitAmount +
            ", debitAmountCurrencyCode='" + debitAmountCurrencyCode + '\'' +
            ", paymentNumber=" + paymentNumber +
            ", paymentsTotal=" + paymentsTotal +
            ", chargeMonthYear=" + chargeMonthYear +
            ", isDebitDateSameAsPayday=" + isDebitDateSameAsPayday +
            ", transactionAdditionalDetails=" + transactionAdditionalDetails +
            ", isAbroadTransaction=" + isAbroadTransaction +
            '}';
    }

    // This class keeps no provider field, so both this method and getProviderEnum answer null
    // here.
    public String getMerchantProviderId() {
        return null;
    }

    public CCProviderEnum getProviderEnum() {
        return null;
    }

    // The Integer field is unboxed for the comparison, which is numeric and not by reference. A
    // null version short-circuits to false, and so does a restored older version such as 16.
    public Boolean isLastVersion() {
        return version != null && version == CURRENT_VERSION;
    }

    @SuppressWarnings("SameReturnValue")
    public Integer getLastVersion() {
        return CURRENT_VERSION;
    }

}

/*
 * Gives code in the same package static read access to every field of a Transaction, and write
 * access to its additional details and version. Each method takes the Transaction as its first
 * argument and touches only that one protected field. Getters return the stored value unchanged.
 * Transaction's own accessors do not always do that, since they unbox some fields and turn a null
 * version into 0.
 */
package com.welrato.safecharge.data.model.creditcard;

import com.welrato.safecharge.data.model.MonthYear;

import org.threeten.bp.LocalDate;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Transaction$$PackageHelper {

    public static Float getBargainAmount(Transaction instance) {
        return instance.bargainAmount;
    }

    public static String getBargainAmountCurrencyCode(Transaction instance) {
        return instance.bargainAmountCurrencyCode;
    }

    public static LocalDate getBargainLocalDate(Transaction instance) {
        return instance.bargainLocalDate;
    }

    public static String getCardId(Transaction instance) {
        return instance.cardId;
    }

    public static MonthYear getChargeMonthYear(Transaction instance) {
        return instance.chargeMonthYear;
    }

    public static Float getDebitAmount(Transaction instance) {
        return instance.debitAmount;
    }

    public static String getDebitAmountCurrencyCode(Transaction instance) {
        return instance.debitAmountCurrencyCode;
    }

    public static LocalDate getDebitLocalDate(Transaction instance) {
        return instance.debitLocalDate;
    }

    public static String getId(Transaction instance) {
        return instance.id;
    }

    // Reads the boolean field directly, so the answer is the same as
    // Transaction.isAbroadTransaction().
    public static boolean isAbroadTransaction(Transaction instance) {
        return instance.isAbroadTransaction;
    }

    public static boolean isDebitDateSameAsPayday(Transaction instance) {
        return instance.isDebitDateSameAsPayday;
    }

    public static String getMerchantName(Transaction instance) {
        return instance.merchantName;
    }

    // Returns the boxed field as stored, so a missing payment number comes back as null, while
    // Transaction.getPaymentNumber returns an int.
    public static Integer getPaymentNumber(Transaction instance) {
        return instance.paymentNumber;
    }

    public static Integer getPaymentsTotal(Transaction instance) {
        return instance.paymentsTotal;
    }

    // The Transaction constructor never sets the additional details, so this setter or the
    // instance method is the only way they get filled in.
    public static void setTransactionAdditionalDetails(Transaction instance, TransactionAdditionalDetails transactionAdditionalDetails) {
        instance.transactionAdditionalDetails = transactionAdditionalDetails;
    }

    public static TransactionAdditionalDetails getTransactionAdditionalDetails(Transaction instance) {
        return instance.transactionAdditionalDetails;
    }

    // Writes the version directly, bypassing the constructor's stamp of CURRENT_VERSION, so
    // storing an older number here makes isLastVersion return false.
    public static void setVersion(Transaction instance, Integer version) {
        instance.version = version;
    }

    // Returns the raw field, which may be null, whereas Transaction.getVersion reports a null
    // version as 0.
    public static Integer getVersion(Transaction instance) {
        return instance.version;
    }
}

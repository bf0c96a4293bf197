/*
 * Static read and write access to the package-private fields of CreditCard, each method taking the
 * card as its first argument and touching the field directly. No constructor logic runs here, so
 * setting id or version skips the id derivation and version stamp that the CreditCard constructor
 * applies. Every getter returns the stored object or boxed value as it is, null included.
 */
package com.welrato.safecharge.data.model.creditcard;

import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;

import java.util.List;

import org.threeten.bp.LocalDate;

public class CreditCard$$PackageHelper {

    /**
     * Returns the raw field, which may be null; CreditCard.getVersion instead reports null as 0.
     */
    public static Integer getVersion(CreditCard creditCard) {
        return creditCard.version;
    }

    /**
     * Replaces the id the constructor builds as accountId + "|" + last4Dig. Equals, hashCode and
     * the id-splitting helpers in CreditCard then see this value.
     */
    public static void setId(CreditCard creditCard, String id) {
        creditCard.id = id;
    }

    public static void setProvider(CreditCard creditCard, CCProviderEnum provider) {
        creditCard.provider = provider;
    }

    /**
     * Stores the value as given; CreditCard.isLastVersion is true only when it equals the card's
     * current version constant.
     */
    public static void setVersion(CreditCard creditCard, Integer version) {
        creditCard.version = version;
    }

    public static String getAccountId(CreditCard creditCard) {
        return creditCard.accountId;
    }

    public static BankAccount getBankAccount(CreditCard creditCard) {
        return creditCard.bankAccount;
    }

    public static String getCardImageUrl(CreditCard creditCard) {
        return creditCard.cardImageUrl;
    }

    public static String getCardShortName(CreditCard creditCard) {
        return creditCard.cardShortName;
    }

    public static String getCardTypeCode(CreditCard creditCard) {
        return creditCard.cardTypeCode;
    }

    public static String getConsumerClub(CreditCard creditCard) {
        return creditCard.consumerClub;
    }

    public static String getCreditCurrencyCode(CreditCard creditCard) {
        return creditCard.creditCurrencyCode;
    }

    public static Float getCreditRemaining(CreditCard creditCard) {
        return creditCard.creditRemaining;
    }

    public static Float getCreditTotal(CreditCard creditCard) {
        return creditCard.creditTotal;
    }

    public static Float getCreditUsed(CreditCard creditCard) {
        return creditCard.creditUsed;
    }

    /**
     * Reads expirationLocalDate, the same field CreditCard exposes as getExpirationDate.
     */
    public static LocalDate getExpirationLocalDate(CreditCard creditCard) {
        return creditCard.expirationLocalDate;
    }

    public static String getHolderFirstName(CreditCard creditCard) {
        return creditCard.holderFirstName;
    }

    public static String getHolderFullName(CreditCard creditCard) {
        return creditCard.holderFullName;
    }

    public static String getHolderId(CreditCard creditCard) {
        return creditCard.holderId;
    }

    public static String getHolderLastName(CreditCard creditCard) {
        return creditCard.holderLastName;
    }

    public static String getId(CreditCard creditCard) {
        return creditCard.id;
    }

    /**
     * Boxed flag, null when the card was built without a value.
     */
    public static Boolean getIsDirectCard(CreditCard creditCard) {
        return creditCard.isDirectCard;
    }

    public static Boolean getIsIssuedByProvider(CreditCard creditCard) {
        return creditCard.isIssuedByProvider;
    }

    public static String getLast4Dig(CreditCard creditCard) {
        return creditCard.last4Dig;
    }

    public static LocalDate getLastChargeLocalDate(CreditCard creditCard) {
        return creditCard.lastChargeLocalDate;
    }

    public static String getLastDigitsExtended(CreditCard creditCard) {
        return creditCard.lastDigitsExtended;
    }

    /**
     * Returns the stored list itself, the one processMonthCharges produced, so changes made
     * through it show up in the card.
     */
    public static List<Charge> getMonthsCharges(CreditCard creditCard) {
        return creditCard.monthsCharges;
    }

    public static LocalDate getNextChargeLocalDate(CreditCard creditCard) {
        return creditCard.nextChargeLocalDate;
    }

    public static Integer getPayDay(CreditCard creditCard) {
        return creditCard.payDay;
    }

    public static CCProviderEnum getProvider(CreditCard creditCard) {
        return creditCard.provider;
    }

    public static Status getStatus(CreditCard creditCard) {
        return creditCard.status;
    }
}

/*
 * Holds one card's account details, credit figures, holder data and a month-by-month list of
 * charges, and is read and written by field through CreditCard$$Parcelable and
 * CreditCard$$PackageHelper. The constructor derives the id from accountId and last4Dig and stamps
 * the current version. processMonthCharges normalizes the charge list both on construction and in
 * setMonthsCharges. Static helpers split an id back into its two parts and choose a display name
 * from a CardCustomization, falling back to the last four digits. Equality and hashing depend on
 * the id alone.
 */
package com.welrato.safecharge.data.model.creditcard;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.view.adapters.data.CardCustomization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

public class CreditCard implements Serializable {

    /**
     * Version stamped by the constructor; isLastVersion compares a card's stored version with it,
     * so a card restored with an older stored version reports false.
     */
    private static final transient int CURRENT_VERSION = 20;

    /**
     * Contains no "|", so accountIdFromId and last4DigitsFromId both return null for it.
     */
    public static final transient String ID_ALL_CARDS = "ALL_CARDS";

    CCProviderEnum provider;
    /**
     * Normally accountId + "|" + last4Dig, and the sole basis of equals and hashCode.
     */
    String id;
    String accountId;
    Status status;
    String cardImageUrl;
    String cardShortName;
    String last4Dig;
    Float creditRemaining;
    Float creditUsed;
    Float creditTotal;
    String creditCurrencyCode;
    LocalDate nextChargeLocalDate;
    LocalDate lastChargeLocalDate;
    /**
     * Kept in the form processMonthCharges returns: one charge per date, sorted, with the next
     * charge month present.
     */
    List<Charge> monthsCharges;
    Integer payDay;
    Boolean isDirectCard;
    BankAccount bankAccount;
    String lastDigitsExtended;
    String holderFullName;
    String holderFirstName;
    String holderLastName;
    String holderId;
    String consumerClub;
    LocalDate expirationLocalDate;
    Boolean isIssuedByProvider;
    String cardTypeCode;
    /**
     * Nullable; getVersion reports null as 0.
     */
    Integer version;

    public CreditCard(CCProviderEnum provider, String accountId, Status status, String cardImageUrl, String cardShortName, String last4Dig, Float creditRemaining, Float creditUsed, Float creditTotal, String creditCurrencyCode, LocalDate nextChargeLocalDate, LocalDate lastChargeLocalDate, List<Charge> monthsCharges, Integer payDay, Boolean isDirectCard, BankAccount bankAccount, String lastDigitsExtended, String holderFullName, String holderFirstName, String holderLastName, String holderId, String consumerClub, LocalDate expirationLocalDate, Boolean isIssuedByProvider, String cardTypeCode) {
        this.provider = provider;
        this.accountId = accountId;
        this.status = status;
        this.cardImageUrl = cardImageUrl;
        this.cardShortName = cardShortName;
        this.last4Dig = last4Dig;
        this.creditRemaining = creditRemaining;
        this.creditUsed = creditUsed;
        this.creditTotal = creditTotal;
        this.creditCurrencyCode = creditCurrencyCode;
        this.nextChargeLocalDate = nextChargeLocalDate;
        this.lastChargeLocalDate = lastChargeLocalDate;
        // Must run after nextChargeLocalDate is assigned above, because processMonthCharges reads
        // that field to find the month to fill in. It also adds to the caller's list when that
        // month is missing.
        this.monthsCharges = processMonthCharges(monthsCharges);
        this.payDay = payDay;
        this.isDirectCard = isDirectCard;
        this.bankAccount = bankAccount;
        this.lastDigitsExtended = lastDigitsExtended;
        this.holderFullName = holderFullName;
        this.holderFirstName = holderFirstName;
        this.holderLastName = holderLastName;
        this.holderId = holderId;
        this.consumerClub = consumerClub;
        this.expirationLocalDate = expirationLocalDate;
        this.isIssuedByProvider = isIssuedByProvider;
        this.cardTypeCode = cardTypeCode;
        // For accountId "A1" and last4Dig "1234" the id is "A1|1234"; a null part becomes the text
        // "null".
        this.id = accountId + "|" + last4Dig;
        version = CURRENT_VERSION;
    }

    public static String accountIdFromId(String cardId) {
        // split takes a regex, so the pipe is escaped. "A1|1234" gives "A1". An accountId holding
        // its own "|" yields three parts and null, and "A1|" drops the trailing empty part,
        // leaving one part and null.
        String[] idParts = cardId.split("\\|");
        if (idParts.length == 2) {
            return idParts[0];
        }
        return null;
    }

    public static String fullNameOrLast4Digits(String last4Dig, CardCustomization cardCustomization) {
        String resultName;
        // A blank or missing full name falls back to last4Dig, which may itself be null.
        if (cardCustomization != null && StringUtils.isNotBlank(cardCustomization.getFullName())) {
            resultName = cardCustomization.getFullName();
        } else {
            resultName = last4Dig;
        }
        return resultName;
    }

    public static String last4DigitsFromId(String cardId) {
        String[] idParts = cardId.split("\\|");
        if (idParts.length == 2) {
            // Same split rule as accountIdFromId; "A1|1234" gives "1234".
            return idParts[1];
        }
        return null;
    }

    // Adds an empty charge for the next charge month if missing, then merges charges that share a date.
    private List<Charge> processMonthCharges(List<Charge> monthsCharges) {
        if (monthsCharges == null) {
            return null;
        }
        // Groups only to test whether any charge falls in the month of nextChargeLocalDate.
        Map<MonthYear, List<Charge>> monthsChargesMap = Stream.of(monthsCharges).collect(Collectors.groupingBy(m -> new MonthYear(m.getDate())));
        MonthYear currentMonth = new MonthYear(nextChargeLocalDate);
        if (!monthsChargesMap.containsKey(currentMonth)) {
            // Adds to the list passed in, so the caller's list gains the zero-amount placeholder.
            monthsCharges.add(new Charge(nextChargeLocalDate, new Sum(0f, "ILS"), true));
        }

        List<Charge> resultCharges = new ArrayList<>();
        // Regrouping by exact date, placeholder included, feeds the merge below.
        Map<LocalDate, List<Charge>> chargesByDate = Stream.of(monthsCharges).collect(Collectors.groupingBy(Charge::getDate));
        for (List<Charge> groupedCharges : chargesByDate.values()) {
            Optional<Charge> optionalCharge = Stream.of(groupedCharges).reduce((c1, c2) -> {
                // Pairs merge left to right: charges of 100 and 50 on one date become one charge
                // of 150. It keeps the first charge's date and currency code, and is flagged as a
                // pay-day charge if either input was.
                Sum sum = new Sum(c1.getSum().getAmount() + c2.getSum().getAmount(), c1.getSum().getCurrencyCode());
                return new Charge(c1.getDate(), sum, c1.isPayDayCharge() || c2.isPayDayCharge());
            });
            // Every group from groupingBy has at least one charge, so the reduce result is present
            // for every group.
            if (optionalCharge.isPresent()) {
                resultCharges.add(optionalCharge.get());
            }
        }
        // The final order follows Charge's own compareTo rather than the map's iteration order.
        Collections.sort(resultCharges);
        return resultCharges;
    }

    public static String shortNameOrLast4Digits(String last4Dig, CardCustomization cardCustomization) {
        String resultName;
        if (cardCustomization != null && StringUtils.isNotBlank(cardCustomization.getShortName())) {
            // Same fallback as fullNameOrLast4Digits, using the short name.
            resultName = cardCustomization.getShortName();
        } else {
            resultName = last4Dig;
        }
        return resultName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCard that = (CreditCard) o;

        // Only the id is compared, so two cards with the same account and last four digits are
        // equal even if their balances or charges differ.
        return getId().equals(that.getId());
    }

    public String getAccountId() {
        return accountId;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getCardShortName() {
        return cardShortName;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getConsumerClub() {
        return consumerClub;
    }

    public String getCreditCurrencyCode() {
        return creditCurrencyCode;
    }

    public Float getCreditRemaining() {
        return creditRemaining;
    }

    public Float getCreditTotal() {
        return creditTotal;
    }

    public Float getCreditUsed() {
        return creditUsed;
    }

    public LocalDate getExpirationDate() {
        return expirationLocalDate;
    }

    public String getFullNameOrLast4Digits(CardCustomization cardCustomization) {
        return fullNameOrLast4Digits(last4Dig, cardCustomization);
    }

    public String getHolderFirstName() {
        return holderFirstName;
    }

    public String getHolderFullName() {
        return holderFullName;
    }

    public String getHolderId() {
        return holderId;
    }

    public String getHolderLastName() {
        return holderLastName;
    }

    public String getId() {
        return id;
    }

    public Boolean getIssuedByProvider() {
        return isIssuedByProvider;
    }

    public String getLast4Dig() {
        return last4Dig;
    }

    public LocalDate getLastChargeDate() {
        return lastChargeLocalDate;
    }

    public String getLastDigitsExtended() {
        return lastDigitsExtended;
    }

    public List<Charge> getMonthsCharges() {
        return monthsCharges;
    }

    public LocalDate getNextChargeDate() {
        return nextChargeLocalDate;
    }

    public MonthYear getNextChargeMonthYear() {
        return new MonthYear(nextChargeLocalDate);
    }

    public Integer getPayDay() {
        return payDay;
    }

    public MonthYear getPreviousChargeMonthYear() {
        // Subtracts one calendar month; a day-of-month past the end of the shorter month is
        // clamped to its last day, which keeps the MonthYear right.
        LocalDate previousMonth = nextChargeLocalDate.minus(1, ChronoUnit.MONTHS);
        return new MonthYear(previousMonth);
    }

    public CCProviderEnum getProvider() {
        return provider;
    }

    public String getShortNameOrLast4Digits(CardCustomization cardCustomization) {
        return shortNameOrLast4Digits(last4Dig, cardCustomization);
    }

    public Status getStatus() {
        return status;
    }

    public Integer getVersion() {
        // Cards with no stored version report 0, below any stamped version.
        return version == null ? 0 : version;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone.
        return getId().hashCode();
    }

    public Boolean isDirectCard() {
        return isDirectCard;
    }

    public Boolean isLastVersion() {
        // Only an exact match counts: a stored 19, or null, gives false.
        return version != null && version.intValue() == CURRENT_VERSION;
    }

    public void setMonthsCharges(List<Charge> monthsCharges) {
        // Same normalization as the constructor, against the current nextChargeLocalDate; the
        // given list is changed when the placeholder is added.
        this.monthsCharges = processMonthCharges(monthsCharges);
    }

    @Override
    public String toString() {
        return "CreditCard{" +
                "version=" + version +
                ", provider=" + provider +
                ", id='" + id + '\'' +
                ", accountNumber='" + accountId + '\'' +
                ", status=" + status +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                ", cardShortName='" + cardShortName + '\'' +
                ", last4Dig='" + last4Dig + '\'' +
                ", creditRemaining=" + creditRemaining +
                ", creditUsed=" + creditUsed +
                ", creditTotal=" + creditTotal +
                ", creditCurrencyCode='" + creditCurrencyCode + '\'' +
                ", nextChargeLocalDate=" + nextChargeLocalDate +
                ", lastChargeLocalDate=" + lastChargeLocalDate +
                ", monthsCharges=" + monthsCharges +
                ", payDay=" + payDay +
                ", isDirectCard=" + isDirectCard +
                ", bankAccount=" + bankAccount +
                ", lastDigitsExtended='" + lastDigitsExtended + '\'' +
                ", holderFullName='" + holderFullName + '\'' +
                ", holderFirstName='" + holderFirstName + '\'' +
                ", holderLastName='" + holderLastName + '\'' +
                ", holderId='" + holderId + '\'' +
                ", consumerClub='" + consumerClub + '\'' +
                ", expirationLocalDate=" + expirationLocalDate +
                ", isIssuedByProvider=" + isIssuedByProvider +
                '}';
    }
}

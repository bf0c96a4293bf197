/*
 * Models a full credit card record for Gson: id, provider, status and image strings, a nested
 * SCCredit, pay day and charge dates, a list of SCCharge, an optional SCBankAccount, holder
 * details, and one SCTransactionsData holding the card's SCTransaction list. Data enters only
 * through the single constructor and leaves only through serialization, because the class has no
 * getters or setters. SCAccount nests one of these under credit_card, while SCCreditCardThin and
 * SCCreditCardAD carry smaller subsets under the same keys.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SCCreditCard {

    /**
     * The null initializer never survives construction, because the only constructor assigns
     * charges. Passing null keeps the field null.
     */
    @Expose
    @SerializedName("charges")
    private List<SCCharge> charges = null;
    @Expose
    @SerializedName("ver")
    private Integer ver;
    @Expose
    @SerializedName("credit_card_id")
    private String creditCardId;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("card_image_url")
    private String cardImageUrl;
    @Expose
    @SerializedName("card_short_name")
    private String cardShortName;
    @Expose
    @SerializedName("credit")
    private SCCredit credit;
    /**
     * A boxed Integer, so an absent pay day can be null instead of defaulting to 0.
     */
    @Expose
    @SerializedName("pay_day")
    private Integer payDay;
    /**
     * Dates in this class are plain strings passed through unchanged, and no format is enforced.
     */
    @Expose
    @SerializedName("next_charge_date")
    private String nextChargeDate;
    @Expose
    @SerializedName("last_charge_date")
    private String lastChargeDate;
    /**
     * Uses the same direct_card key and Boolean type as SCCreditCardThin, which fills it from
     * CreditCard.isDirectCard.
     */
    @Expose
    @SerializedName("direct_card")
    private Boolean directCard;
    @Expose
    @SerializedName("bank_account")
    private SCBankAccount bankAccount;
    @Expose
    @SerializedName("last_digits_extended")
    private String lastDigitsExtended;
    @Expose
    @SerializedName("holder_full_name")
    private String holderFullName;
    @Expose
    @SerializedName("holder_first_name")
    private String holderFirstName;
    @Expose
    @SerializedName("holder_last_name")
    private String holderLastName;
    @Expose
    @SerializedName("holder_id")
    private String holderId;
    @Expose
    @SerializedName("consumer_club")
    private String consumerClub;
    @Expose
    @SerializedName("expiration_date")
    private String expirationDate;
    @Expose
    @SerializedName("issued_by_provider")
    private Boolean issuedByProvider;
    /**
     * Nests one SCTransactionsData, which holds a single month_year value and its transaction
     * list.
     */
    @Expose
    @SerializedName("transactions_data")
    private SCTransactionsData transactionsData;
    @Expose
    @SerializedName("card_type_code")
    private String cardTypeCode;

    /**
     * Takes 23 positional arguments whose order differs from the field order: charges is the
     * twelfth argument but the first field. Match arguments to the parameter names, not to the
     * field list.
     */
    public SCCreditCard(Integer ver, String creditCardId, String provider,
            String status, String cardImageUrl, String cardShortName, SCCredit credit,
            Integer payDay, String nextChargeDate, String lastChargeDate, Boolean directCard,
            List<SCCharge> charges, SCBankAccount bankAccount,
            String lastDigitsExtended, String holderFullName, String holderFirstName,
            String holderLastName, String holderId, String consumerClub,
            String expirationDate, Boolean issuedByProvider, SCTransactionsData transactionsData,
            String cardTypeCode) {
        this.ver = ver;
        this.creditCardId = creditCardId;
        this.provider = provider;
        this.status = status;
        this.cardImageUrl = cardImageUrl;
        this.cardShortName = cardShortName;
        this.credit = credit;
        this.payDay = payDay;
        this.nextChargeDate = nextChargeDate;
        this.lastChargeDate = lastChargeDate;
        this.directCard = directCard;
        this.charges = charges;
        this.bankAccount = bankAccount;
        this.lastDigitsExtended = lastDigitsExtended;
        this.holderFullName = holderFullName;
        this.holderFirstName = holderFirstName;
        this.holderLastName = holderLastName;
        this.holderId = holderId;
        this.consumerClub = consumerClub;
        this.expirationDate = expirationDate;
        this.issuedByProvider = issuedByProvider;
        this.transactionsData = transactionsData;
        this.cardTypeCode = cardTypeCode;
    }

}

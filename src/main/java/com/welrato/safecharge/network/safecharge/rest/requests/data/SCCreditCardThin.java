/*
 * Builds a reduced Gson payload from a domain CreditCard through the static from factory. The
 * factory converts the nested bank account, provider and status into JSON-friendly values, and the
 * other fields are copied straight across. All fields are public, so they can be changed after
 * construction.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCCreditCardThin {

    @Expose
    @SerializedName("bank_account")
    public SCBankAccountThin bankAccount;

    @Expose
    @SerializedName("card_image_url")
    public String cardImageUrl;

    @Expose
    @SerializedName("card_short_name")
    public String cardShortName;

    @Expose
    @SerializedName("card_type_code")
    public String cardTypeCode;

    @Expose
    @SerializedName("consumer_club")
    public String consumerClub;

    @Expose
    @SerializedName("direct_card")
    public Boolean directCard;

    @Expose
    @SerializedName("issued_by_provider")
    public Boolean issuedByProvider;

    @Expose
    @SerializedName("provider")
    public String provider;

    @Expose
    @SerializedName("status")
    public String status;


    /**
     * Parameters follow the field order, with String and Boolean parameters interleaved, so calls
     * such as the one in from must keep them aligned.
     */
    public SCCreditCardThin(SCBankAccountThin bankAccount,
                            String cardImageUrl,
                            String cardShortName, String cardTypeCode,
                            String consumerClub, Boolean directCard,
                            Boolean issuedByProvider, String provider, String status) {

        this.bankAccount = bankAccount;
        this.cardImageUrl = cardImageUrl;
        this.cardShortName = cardShortName;
        this.cardTypeCode = cardTypeCode;
        this.consumerClub = consumerClub;
        this.directCard = directCard;
        this.issuedByProvider = issuedByProvider;
        this.provider = provider;
        this.status = status;
    }

    /**
     * Unlike SCBankAccountThin.from, this method has no null check, so a null data argument throws
     * NullPointerException at the first getter call.
     */
    public static SCCreditCardThin from(CreditCard data) {

        // The bank account goes through SCBankAccountThin.from, so a card without one gets a null
        // bankAccount. Provider is reduced to its getName() string, and status to the lowercased
        // result of name(), so a status named ACTIVE is sent as active. getProvider() and
        // getStatus() are dereferenced directly, so both must return non-null.
        return new SCCreditCardThin(
                SCBankAccountThin.from(data.getBankAccount()),
                data.getCardImageUrl(),
                data.getCardShortName(),
                data.getCardTypeCode(),
                data.getConsumerClub(),
                data.isDirectCard(),
                data.getIssuedByProvider(),
                data.getProvider().getName(),
                data.getStatus().name().toLowerCase()
        );

    }
}

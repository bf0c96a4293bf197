/*
 * One debit entry: the card's last four digits, a date string and an Amount, filled by Gson and
 * exposed through Lombok getters and setters.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Debit {

    @SerializedName("CardLast4Digits")
    @Expose
    private String cardLast4Digits;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Amount")
    @Expose
    private Amount amount;

    @Override
    public String toString() {
        // Prints all three fields, with amount shown through Amount's own toString.
        return "Debit" + "{" +
                "cardLast4Digits='" + cardLast4Digits + '\'' +
                ", date='" + date + '\'' +
                ", amount=" + amount +
                '}';
    }

}

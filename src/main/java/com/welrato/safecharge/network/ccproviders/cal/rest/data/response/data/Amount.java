/*
 * A monetary value held as a Float and paired with a symbol string, read by Gson from Value and
 * Symbol and used for debit amounts.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class Amount {

    /**
     * Float is a binary floating-point type, so decimal amounts such as 0.1 are held only
     * approximately.
     */
    @SerializedName("Value")
    @Expose
    private Float value;

    @SerializedName("Symbol")
    @Expose
    private String symbol;

    // The last two arguments are accepted but not stored.
    public Amount(Float value, String symbol, String ignoredFirst, String ignoredSecond) {
        this.value = value;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "Amount" + "{" +
                "value=" + value +
                ", symbol='" + symbol + '\'' +
                '}';
    }

}

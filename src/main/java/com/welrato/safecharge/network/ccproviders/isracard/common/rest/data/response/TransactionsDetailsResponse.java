/*
 * Wraps one reply whose payload sits under the JSON key "TransactionsDetailsBean", next to the
 * Header kept by ICBaseResponse. It is filled either by Gson through the empty constructor or
 * directly by the two-argument constructor, and success depends only on the header.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.TransactionsDetailsBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionsDetailsResponse extends ICBaseResponse {

    /**
     * A reply missing this key leaves the field null; callers must check it before use.
     */
    @Expose
    @SerializedName("TransactionsDetailsBean")
    private TransactionsDetailsBean transactionsDetailsBean;

    public TransactionsDetailsResponse() {
    }

    public TransactionsDetailsBean getTransactionsDetailsBean() {
        return transactionsDetailsBean;
    }

    public void setTransactionsDetailsBean(TransactionsDetailsBean transactionsDetailsBean) {
        this.transactionsDetailsBean = transactionsDetailsBean;
    }

    @Override
    public String toString() {
        // Appends the parent's text after this field, e.g.
        // "TransactionsDetailsResponse{transactionsDetailsBean=null} ICBaseResponse{header=null}"
        // when both are empty.
        return "TransactionsDetailsResponse{" +
                "transactionsDetailsBean=" + transactionsDetailsBean +
                "} " + super.toString();
    }

    /**
     * The header is passed up because the parent's field is private.
     */
    public TransactionsDetailsResponse(Header header, TransactionsDetailsBean transactionsDetailsBean) {
        super(header);
        this.transactionsDetailsBean = transactionsDetailsBean;
    }
}

/*
 * Wraps one reply whose payload sits under the JSON key "CardsTransactionsListBean", beside the
 * Header that ICBaseResponse stores and checks. Either a Gson parse fills both fields, or the
 * two-argument constructor sets them directly.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsTransactionsListBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardsTransactionsListResponse extends ICBaseResponse {

    @SerializedName("CardsTransactionsListBean")
    @Expose
    private CardsTransactionsListBean cardsTransactionsListBean;

    public CardsTransactionsListResponse() {
    }

    public CardsTransactionsListBean getCardsTransactionsListBean() {
        return cardsTransactionsListBean;
    }

    public void setCardsTransactionsListBean(CardsTransactionsListBean cardsTransactionsListBean) {
        this.cardsTransactionsListBean = cardsTransactionsListBean;
    }

    @Override
    public String toString() {
        // Prints this class's field first and then appends the parent's text, e.g.
        // "CardsTransactionsListResponse{cardsTransactionsListBean=null}
        // ICBaseResponse{header=null}" for an empty object.
        return "CardsTransactionsListResponse{" +
                "cardsTransactionsListBean=" + cardsTransactionsListBean +
                "} " + super.toString();
    }

    /**
     * Passes the header to super so the inherited status check sees it.
     */
    public CardsTransactionsListResponse(Header header, CardsTransactionsListBean cardsTransactionsListBean) {
        super(header);
        this.cardsTransactionsListBean = cardsTransactionsListBean;
    }
}

package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

/**
 * A Request for CardsList action.
 */
public class CardsListRequest extends BasePerformActionRequest {
    public CardsListRequest() {
        super("CardsList_102Digital");
    }
}

/*
 * Holds one parsed reply: the Header kept by ICBaseResponse plus the object read from the JSON key
 * "CardsList_102DigitalBean". Success is judged by the inherited header check alone, since
 * isSuccessful is not overridden.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsList102DigitalBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardsList_102DigitalResponse extends ICBaseResponse {

	/**
	 * Gson fills this from that exact key, case included; a reply without the key leaves it null.
	 */
	@SerializedName("CardsList_102DigitalBean")
	@Expose
	private CardsList102DigitalBean cardsList102DigitalBean;

	public CardsList_102DigitalResponse() {
	}

	public CardsList102DigitalBean getCardsList102DigitalBean() {
		return cardsList102DigitalBean;
	}

	public void setCardsList102DigitalBean(CardsList102DigitalBean cardsList102DigitalBean) {
		this.cardsList102DigitalBean = cardsList102DigitalBean;
	}

    /**
     * Builds a reply by hand; the header goes up through super so getMessage and isSuccessful can
     * read it.
     */
    public CardsList_102DigitalResponse(Header header, CardsList102DigitalBean cardsList102DigitalBean) {
       super(header);
        this.cardsList102DigitalBean = cardsList102DigitalBean;
    }

    @Override
    public String toString() {
        return "CardsList_102DigitalResponse{" +
                "cardsList102DigitalBean=" + cardsList102DigitalBean +
                "} " + super.toString();
    }

}

/*
 * Wraps one reply whose payload is read from the JSON key "RikuzNetuneyCreditDigiBean", alongside
 * the Header that ICBaseResponse keeps. Either Gson fills it through the empty constructor, or the
 * two-argument constructor sets both fields directly.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.RikuzNetuneyCreditDigiBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RikuzNetuneyCreditDigiResponse extends ICBaseResponse {

    /**
     * Gson maps that exact key, case included. A reply without it leaves the field null, which the
     * inherited isSuccessful does not check.
     */
    @SerializedName("RikuzNetuneyCreditDigiBean")
    @Expose
    private RikuzNetuneyCreditDigiBean rikuzNetuneyCreditDigiBean;

    public RikuzNetuneyCreditDigiResponse() {
    }

    public RikuzNetuneyCreditDigiBean getRikuzNetuneyCreditDigiBean() {
        return rikuzNetuneyCreditDigiBean;
    }

    public void setRikuzNetuneyCreditDigiBean(RikuzNetuneyCreditDigiBean rikuzNetuneyCreditDigiBean) {
        this.rikuzNetuneyCreditDigiBean = rikuzNetuneyCreditDigiBean;
    }

    @Override
    public String toString() {
        // Chains the parent's output, giving e.g.
        // "RikuzNetuneyCreditDigiResponse{rikuzNetuneyCreditDigiBean=null}
        // ICBaseResponse{header=null}" for an empty object.
        return "RikuzNetuneyCreditDigiResponse{" +
                "rikuzNetuneyCreditDigiBean=" + rikuzNetuneyCreditDigiBean +
                "} " + super.toString();
    }

    /**
     * The header goes through super, since the parent's field is private.
     */
    public RikuzNetuneyCreditDigiResponse(Header header, RikuzNetuneyCreditDigiBean rikuzNetuneyCreditDigiBean) {
        super(header);
        this.rikuzNetuneyCreditDigiBean = rikuzNetuneyCreditDigiBean;
    }
}

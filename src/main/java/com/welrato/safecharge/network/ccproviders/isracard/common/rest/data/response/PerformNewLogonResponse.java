/*
 * Models the reply to a new-customer logon request, holding a NewCustomerLogonBean on top of the
 * header that ICBaseResponse handles. The Gson annotations map the JSON key "NewCustomerLogonBean"
 * onto the field. The success and message overrides combine the base header result with the bean's
 * own return code and message.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.NewCustomerLogonBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PerformNewLogonResponse extends ICBaseResponse {

    @SerializedName("NewCustomerLogonBean")
    @Expose
    private NewCustomerLogonBean newCustomerLogonBean;

    /**
     * Leaves the bean null until Gson or the setter fills it, which isSuccessful and getMessage
     * treat as failure.
     */
    public PerformNewLogonResponse() {
    }

    @Override
    public String getMessage() {
        // Checks the base result rather than the overridden isSuccessful, so a bean whose return
        // code is not "1" still supplies its own message.
        if (!super.isSuccessful() || getNewCustomerLogonBean() == null) {
            return super.getMessage();
        } else {
            return getNewCustomerLogonBean().getMessage();
        }
    }

    public NewCustomerLogonBean getNewCustomerLogonBean() {
        return newCustomerLogonBean;
    }

    @Override
    public boolean isSuccessful() {
        // Only return code "1" counts as success: "0", a null code or a missing bean gives false,
        // even when the header succeeds.
        return (super.isSuccessful()
                && newCustomerLogonBean != null
                && "1".equals(newCustomerLogonBean.getReturnCode()));
    }

    public void setNewCustomerLogonBean(NewCustomerLogonBean newCustomerLogonBean) {
        this.newCustomerLogonBean = newCustomerLogonBean;
    }

    @Override
    public String toString() {
        return "PerformNewLogonResponse{" +
                "newCustomerLogonBean=" + newCustomerLogonBean +
                "} " + super.toString();
    }

    public PerformNewLogonResponse(Header header, NewCustomerLogonBean newCustomerLogonBean) {
        super(header);
        this.newCustomerLogonBean = newCustomerLogonBean;
    }
}

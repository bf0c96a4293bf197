/*
 * Models the reply to an ID-data validation request, holding a ValidateIdDataBean on top of the
 * header that ICBaseResponse handles. The Gson annotations bind the JSON key "ValidateIdDataBean"
 * to the field. Success needs both the base header check and an accepted bean return code. The
 * message comes from the bean whenever the header succeeds and a bean is present.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.ResponseBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.ValidateIdDataBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateIdDataResponse extends ICBaseResponse {

    @SerializedName("ValidateIdDataBean")
    @Expose
    private ValidateIdDataBean validateIdDataBean;

    public ValidateIdDataResponse() {
    }

    @Override
    public String getMessage() {
        // Uses the base check, so the bean's message is returned even when its return code is
        // neither "1" nor "4".
        if (!super.isSuccessful() || getValidateIdDataBean() == null) {
            return super.getMessage();
        } else {
            return getValidateIdDataBean().getMessage();
        }
    }

    public ValidateIdDataBean getValidateIdDataBean() {
        return validateIdDataBean;
    }

    @Override
    public boolean isSuccessful() {
        // The local variable shadows the field and is typed as the ResponseBean supertype, since
        // only getReturnCode is needed here.
        ResponseBean validateIdDataBean = getValidateIdDataBean();
        // Either code counts as success: "1" or "4" gives true, while any other code, a null code
        // or a null bean gives false.
        return (super.isSuccessful()
                && validateIdDataBean != null
                && ("1".equals(validateIdDataBean.getReturnCode())
                || "4".equals(validateIdDataBean.getReturnCode())));
    }

    public void setValidateIdDataBean(ValidateIdDataBean validateIdDataBean) {
        this.validateIdDataBean = validateIdDataBean;
    }

    @Override
    public String toString() {
        return "ValidateIdDataResponse{" +
                "validateIdDataBean=" + validateIdDataBean +
                "} " + super.toString();
    }

    public ValidateIdDataResponse(Header header, ValidateIdDataBean validateIdDataBean) {
        super(header);
        this.validateIdDataBean = validateIdDataBean;
    }
}

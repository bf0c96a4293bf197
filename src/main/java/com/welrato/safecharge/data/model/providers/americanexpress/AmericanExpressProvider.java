/*
 * Extends the Isracard provider for American Express: the REST interface passes straight to the
 * parent, and this class overrides only the not-billing dashboard request type, the provider
 * identifier and the default logon code.
 */
package com.welrato.safecharge.data.model.providers.americanexpress;

import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.isracard.IsraCardProvider;
import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.AMEXDashboardNotBillingDateRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardNotBillingDateRequest;

public class AmericanExpressProvider extends IsraCardProvider {

    public AmericanExpressProvider(IsraCardRestInterface restInterface) {
        super(restInterface);
    }

    /**
     * Supplies the AMEX-specific subclass of the not-billing dashboard request, built from the
     * given day count.
     */
    @Override
    protected DashboardNotBillingDateRequest createNotBillingRequest(int days) {
        return new AMEXDashboardNotBillingDateRequest(days);
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.AMERICAN_EXPRESS;
    }


    /**
     * Replaces the inherited default logon code with a fixed value for this provider.
     */
    @Override
    protected String getDefaultLogonCode(){
        return "77";
    }
}

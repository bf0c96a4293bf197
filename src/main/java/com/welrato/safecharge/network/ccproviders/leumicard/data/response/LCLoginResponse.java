/*
 * Response type for a login call, offering two string-valued accessors.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.response;

public class LCLoginResponse {

    public String getFirstValue() {
        throw null;
    }

    public String getSecondValue() {
        throw null;
    }
}

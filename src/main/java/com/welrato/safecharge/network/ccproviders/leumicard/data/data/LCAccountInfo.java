/*
 * Builds an AccountInfo from a login response and the credentials used for that login. The
 * package-private constructor is also the one the parcel wrapper in this package calls.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.network.ccproviders.leumicard.data.response.LCLoginResponse;

import java.io.Serializable;

public class LCAccountInfo extends AccountInfo implements Serializable {

    LCAccountInfo(String username, Owner owner) {
        super(owner, username);
    }

    /**
     * The credentials id and the response's first value go into the Owner, and its other four
     * fields stay null; the response's second value becomes the username.
     */
    public static AccountInfo from(LCLoginResponse loginResponse, Credentials credentials) {
        Owner owner = new Owner(null, null, null, credentials.getId(), loginResponse.getFirstValue(), null);
        return new LCAccountInfo(loginResponse.getSecondValue(), owner);
    }

}

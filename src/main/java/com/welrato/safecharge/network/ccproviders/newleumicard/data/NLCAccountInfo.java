/*
 * Builds an account model from a DO305 response's Gen section plus the login credentials.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.DO305;

import java.io.Serializable;

public class NLCAccountInfo extends AccountInfo implements Serializable {

    /**
     * Takes the card id first but passes it second to the superclass; from supplies the
     * credentials username here.
     */
    NLCAccountInfo(String cardId, Owner owner) {
        super(owner, cardId);
    }

    public static AccountInfo from(DO305 response, Credentials credentials) {
        DO305.Gen gen = response.getGen();
        // The owner gets first name, last name and mobile number from the response and the id from
        // the credentials, with two positions left null.
        Owner owner = new Owner(gen.getFirstName(), gen.getLastName(), null,
                credentials.getId(), null, gen.getMobNum());

        return new NLCAccountInfo(credentials.getUsername(), owner);
    }
}

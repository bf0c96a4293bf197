/*
 * Builds account info for a card user from two login responses. The owner's first and last names
 * come from the logon bean, and the national ID number comes from the credit bean's user ID.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.NewCustomerLogonBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.RikuzNetuneyCreditDigiBean;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;

public class ICAccountInfo extends AccountInfo implements Serializable
{
    /**
     * The arguments go to the parent in swapped order: owner first, then username.
     */
    ICAccountInfo(String username, Owner owner)
    {
        super(owner, username);
    }

    /**
     * Both beans must be non-null. Names that are blank after trimming become null, and the
     * owner's other three fields stay null.
     */
    public static ICAccountInfo from(NewCustomerLogonBean logonBean, RikuzNetuneyCreditDigiBean creditDigiBean, final String username)
    {
        String firstName = StringUtils.trimToNull(logonBean.getFirstName());
        String lastName = StringUtils.trimToNull(logonBean.getLastName());
        String nationalIdentificationNumber = creditDigiBean.getUserId();
        final Owner owner = new Owner(firstName, lastName, null, nationalIdentificationNumber, null, null);
        return new ICAccountInfo(username, owner);
    }
}

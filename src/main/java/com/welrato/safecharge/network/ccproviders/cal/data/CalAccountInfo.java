/*
 * Account information built from a CustomerInfo response plus the login username. from maps first
 * and last name, id, email and phone into an Owner and leaves the third Owner argument null.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.CustomerInfo;

import java.io.Serializable;

public class CalAccountInfo extends AccountInfo implements Serializable {
  CalAccountInfo(String username, Owner owner) {
    super(owner, username);
  }

  public static CalAccountInfo from(CustomerInfo source, String username){
    return new CalAccountInfo(username, new Owner(source.getFirstName(), source.getLastName(), null, source.getId(), source.getEmail(), source.getPhone()));
  }
}

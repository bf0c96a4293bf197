/*
 * Gives static access to AccountInfo's owner, username and version fields from outside its
 * package, including a way to overwrite version. getVersion here returns the raw field, which can
 * be null, while AccountInfo.getVersion would return 0.
 */
package com.welrato.safecharge.data.model.creditcard;

@SuppressWarnings("all")
public class AccountInfo$$PackageHelper {

  public static void setVersion(AccountInfo accountInfo, java.lang.Integer version) {
    accountInfo.version = version;
  }

  public static java.lang.String getUsername(AccountInfo accountInfo) {
    return accountInfo.username;
  }

  public static java.lang.Integer getVersion(AccountInfo accountInfo) {
    return accountInfo.version;
  }

  public static Owner getOwner(AccountInfo accountInfo) {
    return accountInfo.owner;
  }

}

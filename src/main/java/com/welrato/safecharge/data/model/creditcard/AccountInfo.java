/*
 * Links an Owner to a username and sets version to CURRENT_VERSION on construction. getVersion
 * reports null as 0, and isLastVersion is true only when version equals CURRENT_VERSION.
 */
package com.welrato.safecharge.data.model.creditcard;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    private static final transient int CURRENT_VERSION = 17;
    Owner owner;
    String username;
    Integer version;

    public AccountInfo(Owner owner, String username) {
        this.owner = owner;
        this.username = username;
        version = CURRENT_VERSION;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getUsername() {
        return username;
    }

    public Integer getVersion() {
        return version == null ? 0 : version;
    }

    public Boolean isLastVersion() {
        // The null check comes first because == unboxes version, which would otherwise throw a
        // NullPointerException on null.
        return version != null && version == CURRENT_VERSION;
    }
}

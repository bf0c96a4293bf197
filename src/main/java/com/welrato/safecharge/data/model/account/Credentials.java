/*
 * Holds one account's username, password, id and last six card digits as a Serializable value.
 * equals and hashCode both cover all four fields and handle null, so instances built from the same
 * strings behave as the same map key. equalsUser is a looser match that can identify the same user
 * from a single field.
 */
package com.welrato.safecharge.data.model.account;

import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;

public class Credentials implements Serializable {

    /**
     * The fields are package-private so the Parcelable wrapper in this package can read them
     * directly, and there are no setters.
     */
    String username;
    String password;
    String id;
    String ccLast6Digits;

    public Credentials(String username, String password, String id, String ccLast6Digits) {
        this.username = username;
        this.password = password;
        this.id = id;
        this.ccLast6Digits = ccLast6Digits;
    }

    public String getCcLast6Digits() {
        return ccLast6Digits;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "Credentials{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", ccLast6Digits='" + ccLast6Digits + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Credentials that = (Credentials) o;

        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (password != null ? !password.equals(that.password) : that.password != null)
            return false;
        if (ccLast6Digits != null ? !ccLast6Digits.equals(that.ccLast6Digits) : that.ccLast6Digits != null)
            return false;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    /**
     * Checks fields in priority order. If isNotBlank holds for both usernames, only the usernames
     * decide, so "ann" and "ann" match even when the passwords differ. Otherwise the ccLast6Digits
     * decide if isNotBlank holds for both, and failing that it falls back to equals. other must be
     * non-null because its getters are called.
     */
    public boolean equalsUser(Credentials other) {
        if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(other.getUsername())) {
            return username.equals(other.getUsername());
        }

        if (StringUtils.isNotBlank(ccLast6Digits) && StringUtils.isNotBlank(other.getCcLast6Digits())) {
            return ccLast6Digits.equals(other.getCcLast6Digits());
        }

        return equals(other);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null counted as 0, so equal objects always share a
        // hash and all-null credentials hash to 0.
        int result = username != null ? username.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (ccLast6Digits != null ? ccLast6Digits.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}

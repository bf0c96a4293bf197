/*
 * Holds two grant type strings, refresh_token and password, as shared constants.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

public class SCGrantType {
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String PASSWORD = "password";
}

/*
 * Push message of type register_token that keeps the register_token entry of the message data as
 * it is, or null when the key is missing.
 */
package com.welrato.safecharge.services.fcm;

import java.util.Map;

public class RegisterTokenFCMMessage extends FCMMessage {

    private final String registerToken;

    public RegisterTokenFCMMessage(Map<String, String> data) {
        super("register_token");
        this.registerToken = data.get("register_token");
    }

    public String getRegisterToken() {
        return registerToken;
    }

}

/*
 * Holds a push token and its type string, with TYPE_FCM as the single predefined type value.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCPushToken {
    public static final String TYPE_FCM = "fcm";
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("token")
    private String token;

    /**
     * Leaves both fields null, and gives Gson a no-argument constructor to use when reading JSON
     * into this class.
     */
    public SCPushToken() {}

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Wraps each field in quotes, so a null token prints as 'null' instead of throwing.
        return "PushToken{" +
                "type='" + type + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    public SCPushToken(String type, String token) {
        this.type = type;
        this.token = token;
    }

}

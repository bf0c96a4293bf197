/*
 * Holds the base API URL an environment was created with, exposing it read-only.
 */
package com.welrato.safecharge.application.environment;

public class Environment {

    private String mBaseApiUrl;

    public Environment(String baseApiUrl) {
        mBaseApiUrl = baseApiUrl;
    }

    public String getBaseApiUrl() {
        return mBaseApiUrl;
    }

}

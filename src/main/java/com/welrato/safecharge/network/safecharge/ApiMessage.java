package com.welrato.safecharge.network.safecharge;

/**
 * Events that {@link SCApiService} publishes to its listeners.
 */
public enum ApiMessage {
    USER_REGISTERED
}

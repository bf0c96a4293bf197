package com.welrato.safecharge.data.billing;

/**
 * The subscription plans sold in the store, from the lowest to the highest, each with its store
 * product id.
 */
public enum IAPSubscription {
    REGULAR("subscription_regular"),
    GOLD("subscription_gold"),
    PLATINUM("subscription_platinum");

    private final String productId;

    IAPSubscription(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}

/*
 * Two-state activity value for a card, carried by name in parcels.
 */
package com.welrato.safecharge.data.model.creditcard;

import java.io.Serializable;

public enum Status implements Serializable {
    ACTIVE,
    INACTIVE
}

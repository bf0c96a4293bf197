/*
 * The three approval states form a cycle. getNextState moves UNKNOWN to APPROVED, APPROVED to
 * DENIED and DENIED back to UNKNOWN. getPreviousState walks the cycle the other way, so it undoes
 * getNextState for every constant.
 */
package com.welrato.safecharge.data.model.creditcard;

import java.io.Serializable;

public enum ApprovalState implements Serializable{
    UNKNOWN,
    APPROVED,
    DENIED;

    public ApprovalState getNextState() {
        switch (this) {
            case UNKNOWN:
                return APPROVED;
            case DENIED:
                return UNKNOWN;
            case APPROVED:
                return DENIED;
            default:
                return this;
        }
    }

    public ApprovalState getPreviousState() {
        switch (this) {
            case UNKNOWN:
                return DENIED;
            case DENIED:
                return APPROVED;
            case APPROVED:
                return UNKNOWN;
            default:
                return this;
        }
    }

}

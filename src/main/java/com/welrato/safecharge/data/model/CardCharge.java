/*
 * Pairs a card's last four digits with the Charge made on it. Lombok generates the getters and the
 * all-arguments constructor that Parceler uses to rebuild it.
 */
package com.welrato.safecharge.data.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CardCharge implements Serializable {

    String cardLast4Digits;
    Charge charge;

    @Override
    public String toString() {
        return "CardCharge{cardLast4Digits='" + cardLast4Digits + "', charge=" + charge + "}";
    }
}

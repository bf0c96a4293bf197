/*
 * Static getters that read CardCharge's package-private fields without going through the object's
 * own accessors.
 */
package com.welrato.safecharge.data.model;

@SuppressWarnings("unused")
public class CardCharge$$PackageHelper {
  public static String getCardLast4Digits(CardCharge sCardCharge) {
    return sCardCharge.cardLast4Digits;
  }

  public static Charge getCharge(CardCharge sCardCharge) {
    return sCardCharge.charge;
  }
}

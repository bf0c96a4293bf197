/*
 * Converts a Debit response entry into a CalCardCharge by parsing its date and flagging whether
 * the charge falls on the payment day.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Debit;
import com.welrato.safecharge.utils.DateUtils;

import java.io.Serializable;
import java.text.ParseException;

import org.threeten.bp.LocalDate;

public class CalCardCharge extends CardCharge implements Serializable {

  CalCardCharge(String cardLast4Digits, Charge charge) {
    super(cardLast4Digits, charge);
  }

  public static CalCardCharge from(Debit source, Integer paymentDate) {
    LocalDate date;

    try {
      date = DateUtils.parse(source.getDate(), DateUtils.DTFormatter.D_S_M_S_YYYY);
    } catch (ParseException e) {
      // An unparseable or null date yields null instead of a charge, so callers must handle null.
      return null;
    }

    if (date == null) {
      return null;
    }

    int day = date.getDayOfMonth();

    // The currency is always ILS. The flag is true when the day of month equals paymentDate, for
    // example the 10th with paymentDate 10. paymentDate is unboxed here, so it must not be null.
    Charge charge = new Charge(date,
        new Sum(source.getAmount().getValue(), "ILS"),
        day == paymentDate);

    return new CalCardCharge(source.getCardLast4Digits(), charge);
  }

  @Override public String toString() {
    return "CalCardCharge{} " + super.toString();
  }
}

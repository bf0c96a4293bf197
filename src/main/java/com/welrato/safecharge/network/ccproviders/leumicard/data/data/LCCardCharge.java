/*
 * Turns one response transaction cell into a CardCharge. The debit date string is parsed to a
 * LocalDate and the debit sum goes through ParseUtil. The charge is flagged as a payday charge
 * when its day of month matches any of three supplied days.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.TransactionCell;
import com.welrato.safecharge.utils.DateUtils;

import java.io.Serializable;
import java.text.ParseException;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public class LCCardCharge extends CardCharge implements Serializable {

    private LCCardCharge(String cardNumber, Charge charge) {
        super(cardNumber, charge);
    }

    /**
     * Integer.equals returns false for a null argument, so a null day never matches. A charge on
     * the 10th with payDay 10, or with nextChargeDay 10, gives true.
     */
    private static boolean determineIsPaydayCharge(LocalDate date, Integer payDay, Integer nextChargeDay, Integer lastChargeDay) {
        Integer day = date.getDayOfMonth();
        return day.equals(payDay) || day.equals(nextChargeDay) || day.equals(lastChargeDay);
    }

    public static CardCharge from(TransactionCell transactionCell, Integer payDay, Integer nextChargeDay, Integer lastChargeDay) {
        LocalDate date = parseDate(transactionCell.getSubSummaryDeibitDate());
        Sum sum = ParseUtil.parseSum(transactionCell.getSubSummaryDebitSum());
        return new CardCharge(transactionCell.getCardLast4Digits(), new Charge(date, sum, determineIsPaydayCharge(date, payDay, nextChargeDay, lastChargeDay)));
    }

    /**
     * A string the formatter cannot parse is logged and yields null instead of an exception.
     */
    private static LocalDate parseDate(String dateString) {
        try {
            return DateUtils.parse(dateString, DateUtils.DTFormatter.D_D_M_D_YY);
        } catch (ParseException e) {
            Timber.e(e, "Error while parsing date");
        }
        return null;
    }

    @Override
    public String toString() {
        return "LCCardCharge{} " + super.toString();
    }
}

/*
 * Builds the ISRACARD flavour of TransactionAdditionalDetails from a PirteyIskaResponse plus the
 * ICTransaction it belongs to, turning raw strings into typed values. from reads the
 * PirteyIska204Bean and tidies text fields. It then calls small private parsers for the card-shown
 * flag, purchase time and extra note before passing everything to the full constructor. The
 * no-argument constructor is what the Parcelable reader uses before setting fields one by one.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.PirteyIskaResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.PirteyIska204Bean;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Holds user additional information for {@link ICTransaction}.
 */
public class ICTransactionAdditionalDetails extends TransactionAdditionalDetails implements Serializable {

    /**
     * The empty instance of {@link ICTransactionAdditionalDetails}.
     */
    public static final ICTransactionAdditionalDetails EMPTY = new ICTransactionAdditionalDetails();

    /**
     * Leaves every field at its default; the Parcelable reader creates instances this way and then
     * fills them through the package helper.
     */
    public ICTransactionAdditionalDetails() {
        // for deserialization
    }

    /**
     * Creates additional details from given response.
     *
     * @param transaction the transaction
     * @param pirteyIskaResponse the PirteyIskaResponse to create the additional details from
     * @return the created additional details
     */
    public static ICTransactionAdditionalDetails from(final ICTransaction transaction, final PirteyIskaResponse pirteyIskaResponse) {
        // The response must carry a PirteyIska204Bean, because a null bean fails on the first
        // getter below.
        PirteyIska204Bean details = pirteyIskaResponse.getPirteyIska204Bean();
        String merchantAddress = details.getAddress();
        String merchantPhone = details.getPhoneNumber();
        String merchantBranch = details.getSector();

        // Address and sector are space-normalized only when present; the phone number is passed on
        // as received.
        merchantAddress = merchantAddress == null ? null : StringUtils.normalizeSpaces(merchantAddress);
        merchantBranch = merchantBranch == null ? null : StringUtils.normalizeSpaces(merchantBranch);

        // A null HoraatKeva value counts as not recurring, since the parent takes a primitive
        // boolean.
        boolean isRecurring = transaction.isHoraatKeva() == null ? false : transaction.isHoraatKeva();
        Boolean hasCreditCardShown = parseCreditCardShown(details.getClearingData());
        Integer bargainTimeInSeconds = parsePurchaseTime(details.getPurchaseTime());
        String additionalInfo = parseMoreInfo(transaction);
        // The amount before discount becomes the promotion amount, priced in the transaction's
        // debit currency code.
        Float promotionAmount = ParseUtil.parseAmount(details.getSumBeforeDiscount());
        String promotionCurrencyCode = transaction.getDebitAmountCurrencyCode();
        Float promotionDiscountPercent = ParseUtil.parseAmount(details.getDiscount());
        // A blank sale name gives no title rather than an empty one.
        String promotionTitle = StringUtils.isNotBlank(details.getSaleName()) ? StringUtils.normalizeSpaces(details.getSaleName()) : null;
        // Fax and merchant id are not taken from this response and are always passed as null.
        String merchantFax = null;
        String merchId = null;
        return new ICTransactionAdditionalDetails(merchantAddress, merchantPhone, merchantFax, isRecurring, additionalInfo,
                hasCreditCardShown, bargainTimeInSeconds, promotionAmount, promotionCurrencyCode, promotionDiscountPercent,
                promotionTitle, merchantBranch, merchId);
    }

    /**
     * Maps only the two exact clearing-data strings to true and false; any other text, including
     * null, gives null, so an unknown state is reported as neither.
     */
    private static Boolean parseCreditCardShown(final String clearingData) {
        if ("הוצג".equals(clearingData)) {
            return true;
        } else if ("לא הוצג".equals(clearingData)) {
            return false;
        } else {
            return null;
        }
    }

    /**
     * Gives null when the note is blank or the transaction is a multi-payment one, and otherwise
     * the space-normalized note.
     */
    private static String parseMoreInfo(final ICTransaction transaction) {
        final String moreInfo = transaction.getMoreInfo();
        return StringUtils.isBlank(moreInfo) || transaction.isMultiPayment() ? null : StringUtils.normalizeSpaces(moreInfo);
    }

    /**
     * Converts an hours:minutes string to a count of seconds; for example "14:30" gives 14 * 3600
     * + 30 * 60 = 52200, and a third part such as seconds is ignored. Blank input gives null, and
     * so does input with no colon (arr[1] is out of bounds) or non-numeric parts, because the
     * exception is caught.
     */
    private static Integer parsePurchaseTime(final String purchaseTime) {
        try {
            if (StringUtils.isBlank(purchaseTime)) {
                return null;
            }
            String[] arr = purchaseTime.split(":");
            Integer hoursAsInt = Integer.parseInt(arr[0]);
            Integer minutesAsInt = Integer.parseInt(arr[1]);
            return (int) (TimeUnit.HOURS.toSeconds(hoursAsInt) + TimeUnit.MINUTES.toSeconds(minutesAsInt));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.ISRACARD;
    }

    /**
     * Argument order must match the parent constructor exactly, since from passes its locals
     * positionally.
     */
    public ICTransactionAdditionalDetails(String merchantAddress, String merchantPhone, String merchantFax, boolean isRecurring,
                                          String additionalNote, Boolean hasCreditCardShown, Integer bargainTimeInSeconds, Float promotionAmount,
                                          String promotionCurrencyCode, Float promotionDiscountPercent, String promotionTitle,
                                          String merchantBranch, String merchId) {
        super(merchantAddress, merchantPhone, merchantFax, isRecurring, additionalNote, hasCreditCardShown, bargainTimeInSeconds,
                promotionAmount, promotionCurrencyCode, promotionDiscountPercent, promotionTitle, merchantBranch, merchId);
    }
}

/*
 * Builds a transaction's additional details from the same response row that produced the
 * transaction. It covers the recurring flag and free-text note from the comments, an address
 * joined from street and city, the card-shown flag, promotion discount fields and title, branch
 * and category. It must be called after the NLCTransaction is constructed, because the note and
 * the discount percent read the transaction's multi-payment state and bargain amount.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC382;
import com.welrato.safecharge.utils.JavaUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;

public class NLCTransactionAdditionalDetails extends TransactionAdditionalDetails implements Serializable {

    /**
     * Comments that equal exactly this text mark the transaction as recurring.
     */
    public static final String TEXT_HORAAT_KEVA = "הוראת קבע";

    /**
     * Required constructor for serialization
     */
    public NLCTransactionAdditionalDetails() {
    }

    /**
     * The row is dereferenced at once, so it must be non-null; time is passed through unchanged.
     */
    public static NLCTransactionAdditionalDetails from(NLCTransaction transaction,
                                                       NLCResponseC382.TransactionRow transactionRow,
                                                       Integer time) {
        String comments = transactionRow.getComments();
        boolean recurring = parseRecurring(comments);
        // The comments become a note only when they are not the recurring marker and the
        // transaction is not a multi-payment one.
        String additionalNote  = parseAdditionalNote(transaction, recurring, comments);

        String merchantAddress = parseAddress(transactionRow.getMerchantAddress(), transactionRow.getMerchantCity());

        // True only for the string "1"; null or any other value gives false, never null.
        Boolean creditCardShown = "1".equals(transactionRow.getTdmTranType());

        Float discount = null;
        String discountCurrencyCode = null;
        Float discountPercent = null;
        Sum discountSum = ParseUtil.parseSum(transactionRow.getPromotionAmount());
        // With no parsable promotion amount, discount, currency and percent all stay null.
        if (discountSum != null) {
            discount = discountSum.getAmount();
            // A negative promotion amount is flipped to positive, so discounts are always stored
            // as positive values.
            if (discount < 0f) {
                discount *= -1;
            }
            discountCurrencyCode = discountSum.getCurrencyCode();
            // The share of the bargain amount, rounded to two places and then scaled: a discount
            // of 10 on a bargain of 40 gives 0.25, then 25.
            discountPercent = JavaUtils.roundFloat(discount / transaction.getBargainAmount(), 2) * 100;
        }

        // Blank promotion club text is stored as null rather than as an empty string.
        String promotionTitle = StringUtils.isNotBlank(transactionRow.getPromotionClub()) ?
                transactionRow.getPromotionClub() : null;

        String categoryId = String.valueOf(transactionRow.getCategoryID());

        // The merchant fax is always null here, and the branch comes from the row's CName.
        return new NLCTransactionAdditionalDetails(merchantAddress,
                transactionRow.getMerchantPhoneNumber(), null,
                recurring, additionalNote, creditCardShown, time,
                discount, discountCurrencyCode, discountPercent,
                promotionTitle, transactionRow.getCName(), categoryId);
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.LEUMI_CARD;
    }

    public NLCTransactionAdditionalDetails(String merchantAddress, String merchantPhone,
                                            String merchantFax, boolean recurringTransaction, String additionalNote,
                                            Boolean creditCardShown, Integer time, Float discount,
                                            String discountCurrencyCode, Float discountPercent,
                                            String promotionTitle, String merchantBranch, String categoryId) {
        super(merchantAddress, merchantPhone, merchantFax, recurringTransaction, additionalNote,
                creditCardShown, time, discount, discountCurrencyCode, discountPercent,
                promotionTitle, merchantBranch, categoryId);
    }

    /**
     * Returns the comments with normalized spacing, or null when they are blank, recurring or on a
     * multi-payment transaction.
     */
    private static String parseAdditionalNote(NLCTransaction transaction, boolean recurring, String comments) {
        String notes = null;
        if (StringUtils.isNotBlank(comments) && !recurring && !transaction.isMultiPayment()) {
            notes = StringUtils.normalizeSpaces(comments);
        }
        return notes;
    }

    /**
     * Joins street and city with ", ", for example "12 Elm St" and "Springfield" give "12 Elm St,
     * Springfield"; only one part gives that part alone, and both blank gives an empty string, not
     * null.
     */
    private static String parseAddress(String address, String city) {
        String merchantAddress = "";
        if (StringUtils.isNotBlank(address)) {
            merchantAddress += address;
        }
        if (StringUtils.isNotBlank(city)) {
            if (StringUtils.isNotBlank(merchantAddress)) {
                merchantAddress += ", ";
            }
            merchantAddress += city;
        }
        return merchantAddress;
    }

    /**
     * Exact equality only, so extra spaces or other text around the marker make it non-recurring.
     */
    private static boolean parseRecurring(String comments) {
        return StringUtils.isNotBlank(comments) && comments.equals(TEXT_HORAAT_KEVA);
    }
}

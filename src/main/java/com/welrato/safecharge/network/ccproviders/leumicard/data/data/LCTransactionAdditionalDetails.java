/*
 * Leumi card version of the shared transaction-details model, adding the raw note and a business
 * branch name to the inherited merchant fields. The from method builds it from a
 * TransactionDetailsCell: the note decides whether the transaction is recurring, and whether it is
 * kept as a cleaned additional note. The package-private fields and the public no-arg constructor
 * let the parcel wrapper in this package rebuild instances.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.TransactionDetailsCell;
import com.welrato.safecharge.utils.StringUtils;

import java.io.Serializable;

public class LCTransactionAdditionalDetails extends TransactionAdditionalDetails implements Serializable {

    /**
     * The note must equal this text exactly, with no trimming or case folding, to mark a
     * transaction recurring.
     */
    public static final String TEXT_HORAAT_KEVA = "הוראת קבע";

    /**
     * Package-private so the parcel wrapper can read and write it directly. It is also returned as
     * the merchant branch.
     */
    String businessBranchName;
    String note;

    /**
     * Used by the parcel reader, which then fills every field itself.
     */
    public LCTransactionAdditionalDetails() {
    }

    /**
     * The raw note is kept as is, while recurring and the additional note are derived from it. A
     * note equal to TEXT_HORAAT_KEVA gives recurring true and no additional note.
     */
    public static LCTransactionAdditionalDetails from(LCTransaction transaction, TransactionDetailsCell transactionDetailsCell) {
        boolean isRecurring = parseRecurring(transactionDetailsCell.getNote());
        String additionalNote = parseAdditionalNote(transaction, isRecurring, transactionDetailsCell.getNote());

        return new LCTransactionAdditionalDetails(
                transactionDetailsCell.getNote(), transactionDetailsCell.getBusinessBranchName(), transactionDetailsCell.getBusinessAddress(), transactionDetailsCell.getBusinessPhone(), transactionDetailsCell.getBusinessFax(),
                isRecurring, additionalNote);
    }

    /**
     * The note becomes the additional note, with spaces normalized, only when it is not blank, the
     * transaction is not recurring and is not multi-payment. For a multi-payment transaction it is
     * null even if a note exists.
     */
    private static String parseAdditionalNote(LCTransaction transaction, boolean isRecurring, String note) {
        if (StringUtils.isNotBlank(note) && !isRecurring && !transaction.isMultiPayment()) {
            return StringUtils.normalizeSpaces(note);
        }
        return null;
    }

    /**
     * The blank check runs first, so a null note returns false instead of calling equals on null.
     */
    private static boolean parseRecurring(String note) {
        return StringUtils.isNotBlank(note) && note.equals(TEXT_HORAAT_KEVA);
    }

    /**
     * Reports the Leumi branch-name field instead of the inherited merchant branch.
     */
    @Override
    public String getMerchantBranch() {
        return businessBranchName;
    }

    public String getNote() {
        return note;
    }

    @Override
    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.LEUMI_CARD;
    }

    /**
     * Only address, phone, fax, recurring and additional note are forwarded. Every other
     * superclass argument is null, leaving promotion, version and similar fields unset until the
     * parcel reader sets them.
     */
    private LCTransactionAdditionalDetails(String note, String businessBranchName, String merchantAddress, String merchantPhone, String merchantFax,
                                           boolean isRecurring, String additionalNote) {
        super(merchantAddress, merchantPhone, merchantFax, isRecurring, additionalNote, null, null, null, null, null, null, null, null);
        this.businessBranchName = businessBranchName;
        this.note = note;
    }
}

/*
 * Converts an NLCTransaction to and from an Android Parcel one field at a time, using
 * Transaction$$PackageHelper to reach the fields held by the Transaction superclass. writeToParcel
 * and CREATOR each start a fresh IdentityCollection. The static write and read instead take one,
 * so the nested MonthYear and TransactionAdditionalDetails writers and readers share it, and an
 * object that was already written goes out as just its identity key. read must take values in
 * exactly the order write puts them, so adding or moving a field means changing both methods
 * together. Each nullable Float or Integer is preceded by a marker int, -1 for null and 1 for
 * present.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.MonthYear$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.Transaction$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

public class NLCTransaction$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction>
{

    /**
     * Wrapped instance that getParcel returns and writeToParcel writes.
     */
    private com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction transaction;

    public NLCTransaction$$Parcelable(com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map per top-level write means shared references are only tracked within
        // this one parcel.
        write(transaction, parcel, flags, new IdentityCollection());
    }

    public static void write(com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction transaction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet seen; otherwise only the earlier key is written,
        // and read resolves it from its own map.
        int identity = identityMap .getKey(transaction);
        if (identity!= -1) {
            parcel .writeInt(identity);
        } else {
            // The transaction is registered before its fields are written, so nested writers given
            // the same map treat a reference back to it as already written; the returned key is
            // the record's first int.
            parcel .writeInt(identityMap .put (transaction));
            parcel .writeString(Transaction$$PackageHelper.getId(transaction));
            parcel .writeString(Transaction$$PackageHelper.getCardId(transaction));
            // Dates go through Java serialization, and read casts them back to LocalDate.
            parcel .writeSerializable(Transaction$$PackageHelper.getBargainLocalDate(transaction));
            parcel .writeSerializable(Transaction$$PackageHelper.getDebitLocalDate(transaction));
            parcel .writeString(Transaction$$PackageHelper.getMerchantName(transaction));
            // Example: a bargain amount of 12.5 writes 1 and then 12.5, while null writes only -1
            // and no float, which read relies on to stay aligned.
            if (Transaction$$PackageHelper.getBargainAmount(transaction) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(Transaction$$PackageHelper.getBargainAmount(transaction));
            }
            parcel .writeString(Transaction$$PackageHelper.getBargainAmountCurrencyCode(transaction));
            if (Transaction$$PackageHelper.getDebitAmount(transaction) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(Transaction$$PackageHelper.getDebitAmount(transaction));
            }
            parcel .writeString(Transaction$$PackageHelper.getDebitAmountCurrencyCode(transaction));
            if (Transaction$$PackageHelper.getPaymentNumber(transaction) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(Transaction$$PackageHelper.getPaymentNumber(transaction));
            }
            if (Transaction$$PackageHelper.getPaymentsTotal(transaction) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(Transaction$$PackageHelper.getPaymentsTotal(transaction));
            }
            // Booleans are written as 1 or 0; read treats only 1 as true.
            parcel .writeInt(Transaction$$PackageHelper.isDebitDateSameAsPayday(transaction) ? 1 : 0);
            // Nested objects share identityMap, so an object referenced twice across the graph is
            // written once and keeps its identity on read.
            MonthYear$$Parcelable.write(Transaction$$PackageHelper.getChargeMonthYear(transaction), parcel, flags, identityMap);
            parcel .writeInt(Transaction$$PackageHelper.isAbroadTransaction(transaction) ? 1 : 0);
            // Additional details come after the abroad flag and before the version, which is the
            // order read expects when it applies them after construction.
            TransactionAdditionalDetails$$Parcelable.write(Transaction$$PackageHelper.getTransactionAdditionalDetails(transaction), parcel, flags, identityMap);
            if (Transaction$$PackageHelper.getVersion(transaction) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(Transaction$$PackageHelper.getVersion(transaction));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction getParcel() {
        return transaction;
    }

    /**
     * Android uses this to rebuild the wrapper; createFromParcel starts a fresh identity map,
     * mirroring writeToParcel.
     */
    public static final Parcelable.Creator<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction$$Parcelable> CREATOR = new Parcelable.Creator<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction$$Parcelable>() {


        @Override
        public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction$$Parcelable createFromParcel(Parcel parcel) {
            return new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction$$Parcelable[] newArray(int size) {
            return new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction$$Parcelable[size];
        }
    }
    ;

    public static com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already in the map means the record is a back-reference rather than a full object.
        if (identityMap .containsKey(identity)) {
            // A key that is reserved but not yet filled belongs to an object that is still being
            // built, so the reference cannot be resolved and reading stops.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction) identityMap .get (identity));
        }
        // Reserving a slot before reading fields gives nested reads their own distinct keys; it
        // stays reserved until the built transaction is put under it.
        int key = identityMap .reserve ();
        String transactionId = parcel .readString();
        String cardId = parcel .readString();
        LocalDate bargainDate = ((LocalDate) parcel .readSerializable());
        LocalDate debitDate = ((LocalDate) parcel .readSerializable());
        String merchantName = parcel .readString();
        Float bargainAmount;
        // Any negative marker means null; write only ever emits -1 or 1.
        if (parcel .readInt() < 0) {
            bargainAmount = null;
        } else {
            bargainAmount = parcel .readFloat();
        }
        String bargainCurrencyCode = parcel .readString();
        Float debitAmount;
        if (parcel .readInt() < 0) {
            debitAmount = null;
        } else {
            debitAmount = parcel .readFloat();
        }
        String debitCurrencyCode = parcel .readString();
        Integer currentPayment;
        if (parcel .readInt() < 0) {
            currentPayment = null;
        } else {
            currentPayment = parcel .readInt();
        }
        Integer totalPayments;
        if (parcel .readInt() < 0) {
            totalPayments = null;
        } else {
            totalPayments = parcel .readInt();
        }
        boolean debitDateSameAsPayday = parcel .readInt() == 1;
        MonthYear chargeMonthYear = MonthYear$$Parcelable.read(parcel, identityMap);
        boolean abroadTransaction = parcel .readInt() == 1;
        // The constructor needs every scalar value and the MonthYear, so the transaction can only
        // be created after they are all read; a MonthYear that referred back to this transaction
        // would hit the reserved-key check.
        com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction transaction = new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction(transactionId, cardId, bargainDate, debitDate, merchantName, bargainAmount, bargainCurrencyCode, debitAmount, debitCurrencyCode, currentPayment, totalPayments, debitDateSameAsPayday, chargeMonthYear, abroadTransaction);
        // The reserved key is filled before the additional details are read, so a back-reference
        // from them resolves to this instance instead of throwing.
        identityMap .put(key, transaction);
        TransactionAdditionalDetails additionalDetails = TransactionAdditionalDetails$$Parcelable.read(parcel, identityMap);
        // Additional details and version are not constructor arguments, so they are set through
        // the package helper after construction.
        Transaction$$PackageHelper.setTransactionAdditionalDetails(transaction, additionalDetails);
        Integer orderId;
        if (parcel .readInt() < 0) {
            orderId = null;
        } else {
            orderId = parcel .readInt();
        }
        // The trailing nullable int is passed to setVersion, matching the last value write emits.
        Transaction$$PackageHelper.setVersion(transaction, orderId);
        // The instance is also stored under the key read from the parcel, so later back-references
        // written with that number find it.
        identityMap .put(identity, transaction);
        return transaction;
    }
}

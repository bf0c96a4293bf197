/*
 * Wraps a Transaction so it can travel in an Android Parcel, writing and reading its fields in one
 * fixed order. An IdentityCollection shared across the whole write or read lets an object seen
 * twice be sent once and then referred to by an integer key. The same collection is passed into
 * the nested MonthYear and TransactionAdditionalDetails helpers. That keeps shared references
 * intact across those helpers too.
 */
package com.welrato.safecharge.data.model.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.MonthYear$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

@SuppressWarnings("unused")
public class Transaction$$Parcelable implements Parcelable, ParcelWrapper<Transaction> {

    /**
     * The wrapped object, returned unchanged by getParcel.
     */
    private Transaction transaction;

    public static final Parcelable.Creator<Transaction$$Parcelable> CREATOR = new Parcelable.Creator<Transaction$$Parcelable>() {
        @Override
        public Transaction$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts with a fresh IdentityCollection, so keys from the parcel only
            // resolve against objects read from this same parcel.
            return new Transaction$$Parcelable(Transaction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Transaction$$Parcelable[] newArray(int size) {
            return new Transaction$$Parcelable[size];
        }
    };

    public Transaction$$Parcelable(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public Transaction getParcel() {
        return transaction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(transaction, parcel, flags, new IdentityCollection());
    }

    /**
     * Field order here must match read() exactly, because a Parcel carries no field names and any
     * mismatch shifts every later value.
     */
    public static void write(Transaction transaction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key of -1 means this transaction has not been written yet in this pass. Otherwise only
        // its key is written, and the reader resolves that key back to the instance it already
        // built.
        int identity = identityMap.getKey(transaction);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(transaction));
            parcel.writeString(transaction.id);
            parcel.writeString(transaction.cardId);
            parcel.writeSerializable(transaction.bargainLocalDate);
            parcel.writeSerializable(transaction.debitLocalDate);
            parcel.writeString(transaction.merchantName);
            // Nullable boxed values are preceded by a marker, -1 for null or 1 for present. For
            // example, a null bargainAmount writes just -1, while 12.5 writes 1 and then 12.5.
            if (transaction.bargainAmount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(transaction.bargainAmount);
            }
            parcel.writeString(transaction.bargainAmountCurrencyCode);
            if (transaction.debitAmount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(transaction.debitAmount);
            }
            parcel.writeString(transaction.debitAmountCurrencyCode);
            if (transaction.paymentNumber == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(transaction.paymentNumber);
            }
            if (transaction.paymentsTotal == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(transaction.paymentsTotal);
            }
            // Booleans go out as 1 or 0. read() treats only 1 as true.
            parcel.writeInt(transaction.isDebitDateSameAsPayday ? 1 : 0);
            MonthYear$$Parcelable.write(transaction.chargeMonthYear, parcel, flags, identityMap);
            parcel.writeInt(transaction.isAbroadTransaction ? 1 : 0);
            TransactionAdditionalDetails$$Parcelable.write(transaction.transactionAdditionalDetails, parcel, flags, identityMap);
            if (transaction.version == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(transaction.version);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The map entry for a key can be reserved but still empty while that object's fields are being
     * read. Finding such a key again means an object refers back to one that is not yet
     * constructed, and construction cannot go on.
     */
    public static Transaction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Transaction) identityMap.get(identity);
        }
        // The key is reserved before any field is read, so a nested object that points back at
        // this transaction is detected rather than read as a new one.
        int assignedIdentity = identityMap.reserve();
        String id = parcel.readString();
        String cardId = parcel.readString();
        LocalDate bargainLocalDate = (LocalDate) parcel.readSerializable();
        LocalDate debitLocalDate = (LocalDate) parcel.readSerializable();
        String merchantName = parcel.readString();
        // The marker int is read first. Only a non-negative marker leads to reading the float,
        // which mirrors write().
        Float bargainAmount = parcel.readInt() < 0
            ? null : parcel.readFloat();
        String bargainAmountCurrencyCode = parcel.readString();
        Float debitAmount = parcel.readInt() < 0
            ? null : parcel.readFloat();
        String debitAmountCurrencyCode = parcel.readString();
        Integer paymentNumber = parcel.readInt() < 0
            ? null : parcel.readInt();
        Integer paymentsTotal = parcel.readInt() < 0
            ? null : parcel.readInt();
        boolean isDebitDateSameAsPayday = parcel.readInt() == 1;
        // chargeMonthYear is read before construction because the constructor needs it. This is
        // why a reference back to the transaction from inside it hits the reserved-key error.
        MonthYear chargeMonthYear = MonthYear$$Parcelable.read(parcel, identityMap);
        boolean isAbroadTransaction = parcel.readInt() == 1;
        Transaction transaction = new Transaction(id, cardId, bargainLocalDate, debitLocalDate, merchantName, bargainAmount, bargainAmountCurrencyCode, debitAmount, debitAmountCurrencyCode, paymentNumber, paymentsTotal, isDebitDateSameAsPayday, chargeMonthYear, isAbroadTransaction);
        // The new instance is registered before the additional details are read, so those details
        // may refer back to this transaction without an error.
        identityMap.put(assignedIdentity, transaction);
        transaction.transactionAdditionalDetails = TransactionAdditionalDetails$$Parcelable.read(parcel, identityMap);
        // The constructor has already set version to CURRENT_VERSION. This replaces it with the
        // parcelled value, which may be older or null.
        transaction.version = parcel.readInt() < 0
            ? null : parcel.readInt();
        identityMap.put(identity, transaction);
        return transaction;
    }
}

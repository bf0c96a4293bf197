/*
 * Wraps an LCTransaction so Android can pass it through a Parcel, writing its fields in a fixed
 * order and reading them back in the same order to rebuild it through its full constructor. Nested
 * MonthYear and transaction-details objects are written and read by their own wrappers, which
 * share one IdentityCollection with this one. Within a single write, an instance seen before is
 * written as its integer key alone, and the reader returns the object it already built for that
 * key. Any change to the field order in write must be mirrored exactly in read.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.MonthYear$$Parcelable;
import com.welrato.safecharge.data.model.creditcard.Transaction$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

public class LCTransaction$$Parcelable implements Parcelable, ParcelWrapper<LCTransaction> {

    /**
     * Each unparcel starts a fresh IdentityCollection, so identity keys are only matched within
     * one parcel read.
     */
    public static final LCTransaction$$Parcelable.Creator<LCTransaction$$Parcelable> CREATOR = new Creator<LCTransaction$$Parcelable>() {
        public LCTransaction$$Parcelable createFromParcel(Parcel parcel) {
            return new LCTransaction$$Parcelable(LCTransaction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LCTransaction$$Parcelable[] newArray(int size) {
            return new LCTransaction$$Parcelable[size];
        }
    };
    /**
     * The wrapped transaction, returned unchanged by getParcel.
     */
    private LCTransaction transaction;

    public LCTransaction$$Parcelable(LCTransaction transaction) {
        this.transaction = transaction;
    }

    public LCTransaction getParcel() {
        return this.transaction;
    }

    /**
     * A new IdentityCollection per call means duplicate detection covers only objects reached from
     * this one transaction.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(transaction, parcel, flags, new IdentityCollection());
    }

    /**
     * Every object starts with an int identity key. A key already in the map either points to a
     * finished object, which is returned, or to a reservation still being built, which means the
     * graph refers back to itself before construction finished.
     */
    public static LCTransaction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (LCTransaction)identityMap.get(identity);
            }
        } else {
            // The slot is reserved before any field is read so that nested reads can see this
            // object is in progress.
            int reservation = identityMap.reserve();
            String id = parcel.readString();
            String cardId = parcel.readString();
            LocalDate purchaseDate = (LocalDate)parcel.readSerializable();
            LocalDate debitDate = (LocalDate)parcel.readSerializable();
            String merchantName = parcel.readString();
            // A nullable number is stored as a flag int followed by the value only when present.
            // The writer uses -1 for null and 1 otherwise, so flag 1 then 12.5f gives 12.5, while
            // flag -1 gives null and no float is consumed.
            Float bargainAmount = null;
            if(parcel.readInt() >= 0) {
                bargainAmount = parcel.readFloat();
            } else {
                bargainAmount = null;
            }

            String bargainCurrencyCode = parcel.readString();
            Float debitAmount = null;
            if(parcel.readInt() >= 0) {
                debitAmount = parcel.readFloat();
            } else {
                debitAmount = null;
            }

            String debitCurrencyCode = parcel.readString();
            Integer paymentNumber = null;
            if(parcel.readInt() >= 0) {
                paymentNumber = parcel.readInt();
            } else {
                paymentNumber = null;
            }

            Integer paymentsTotal = null;
            if(parcel.readInt() >= 0) {
                paymentsTotal = parcel.readInt();
            } else {
                paymentsTotal = null;
            }

            // Booleans are stored as 1 or 0, so any other value reads as false.
            boolean isDebitDateSameAsPayday = parcel.readInt() == 1;
            // The nested MonthYear shares this identityMap, so an instance already seen in this
            // parcel comes back as the same object.
            MonthYear chargeMonthYear = MonthYear$$Parcelable.read(parcel, identityMap);
            boolean isAbroadTransaction = parcel.readInt() == 1;
            Integer listItemID = null;
            if(parcel.readInt() >= 0) {
                listItemID = parcel.readInt();
            } else {
                listItemID = null;
            }

            Integer bargainTempId = null;
            if(parcel.readInt() >= 0) {
                bargainTempId = parcel.readInt();
            } else {
                bargainTempId = null;
            }

            Integer appearanceNumber = null;
            if(parcel.readInt() >= 0) {
                appearanceNumber = parcel.readInt();
            } else {
                appearanceNumber = null;
            }

            // The constructor needs every field at once, so the object can only be created after
            // all these reads.
            LCTransaction lcTransaction = new LCTransaction(id, cardId, purchaseDate, debitDate, merchantName, bargainAmount, bargainCurrencyCode, debitAmount, debitCurrencyCode, paymentNumber, paymentsTotal, isDebitDateSameAsPayday, chargeMonthYear, isAbroadTransaction, listItemID, bargainTempId, appearanceNumber);
            // Registering the built object under its reservation before reading the nested details
            // lets a nested reference to it find the object instead of a pending reservation.
            identityMap.put(reservation, lcTransaction);
            // The details and version are not constructor arguments, so they are set through the
            // package helper after construction, in the order write emits them.
            Transaction$$PackageHelper.setTransactionAdditionalDetails(lcTransaction, TransactionAdditionalDetails$$Parcelable.read(parcel, identityMap));
            // Java evaluates the flag read before the value read, matching the flag-then-value
            // layout the writer uses.
            Transaction$$PackageHelper.setVersion(lcTransaction, parcel.readInt() >= 0?Integer.valueOf(parcel.readInt()):null);
            // Maps the key taken from the stream to the finished object, so later occurrences of
            // this key return it.
            identityMap.put(identity, lcTransaction);
            return lcTransaction;
        }
    }

    /**
     * Mirrors read field for field. Changing the order or the flag encoding here without changing
     * read corrupts every field that follows.
     */
    public static void write(LCTransaction transaction, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A value of -1 means this instance has not yet been written with this identityMap.
        int identity = identityMap.getKey(transaction);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(transaction));
            parcel.writeString(Transaction$$PackageHelper.getId(transaction));
            parcel.writeString(Transaction$$PackageHelper.getCardId(transaction));
            // The bargain date fills the slot that read passes as the constructor's purchaseDate
            // argument.
            parcel.writeSerializable(Transaction$$PackageHelper.getBargainLocalDate(transaction));
            parcel.writeSerializable(Transaction$$PackageHelper.getDebitLocalDate(transaction));
            parcel.writeString(Transaction$$PackageHelper.getMerchantName(transaction));
            if(Transaction$$PackageHelper.getBargainAmount(transaction) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(Transaction$$PackageHelper.getBargainAmount(transaction).floatValue());
            }

            parcel.writeString(Transaction$$PackageHelper.getBargainAmountCurrencyCode(transaction));
            if(Transaction$$PackageHelper.getDebitAmount(transaction) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(Transaction$$PackageHelper.getDebitAmount(transaction).floatValue());
            }

            parcel.writeString(Transaction$$PackageHelper.getDebitAmountCurrencyCode(transaction));
            if(Transaction$$PackageHelper.getPaymentNumber(transaction) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(Transaction$$PackageHelper.getPaymentNumber(transaction).intValue());
            }

            if(Transaction$$PackageHelper.getPaymentsTotal(transaction) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(Transaction$$PackageHelper.getPaymentsTotal(transaction).intValue());
            }

            parcel.writeInt(Transaction$$PackageHelper.isDebitDateSameAsPayday(transaction)?1:0);
            MonthYear$$Parcelable.write(Transaction$$PackageHelper.getChargeMonthYear(transaction), parcel, flags, identityMap);
            parcel.writeInt(Transaction$$PackageHelper.isAbroadTransaction(transaction)?1:0);
            // These three fields are read straight from the object rather than through the package
            // helper.
            if(transaction.listItemID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(transaction.listItemID.intValue());
            }

            if(transaction.bargainTempId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(transaction.bargainTempId.intValue());
            }

            if(transaction.appearanceNumber == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(transaction.appearanceNumber.intValue());
            }

            // The nested details go through their own wrapper with the same identityMap, before
            // the version that read expects last.
            TransactionAdditionalDetails$$Parcelable.write(Transaction$$PackageHelper.getTransactionAdditionalDetails(transaction), parcel, flags, identityMap);
            if(Transaction$$PackageHelper.getVersion(transaction) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(Transaction$$PackageHelper.getVersion(transaction).intValue());
            }

        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}

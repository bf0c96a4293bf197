/*
 * Wraps an LCTransactionAdditionalDetails so it can pass through an Android Parcel. The write
 * method emits the two Leumi-specific fields and then the inherited ones in a fixed sequence. The
 * read method consumes that exact sequence into a newly created instance. Nullable numbers and
 * booleans are stored as a flag int followed by the value, and repeated instances in one write are
 * reduced to their IdentityCollection key.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LCTransactionAdditionalDetails$$Parcelable implements Parcelable, ParcelWrapper<LCTransactionAdditionalDetails> {

    private LCTransactionAdditionalDetails details;
    /**
     * A fresh IdentityCollection per unparcel keeps identity keys local to a single read.
     */
    public static final Creator<LCTransactionAdditionalDetails$$Parcelable> CREATOR = new Creator<LCTransactionAdditionalDetails$$Parcelable>() {
        public LCTransactionAdditionalDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new LCTransactionAdditionalDetails$$Parcelable(LCTransactionAdditionalDetails$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LCTransactionAdditionalDetails$$Parcelable[] newArray(int size) {
            return new LCTransactionAdditionalDetails$$Parcelable[size];
        }
    };

    public LCTransactionAdditionalDetails$$Parcelable(LCTransactionAdditionalDetails details) {
        this.details = details;
    }

    @Override
    public LCTransactionAdditionalDetails getParcel() {
        return this.details;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(details, parcel , i, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the cached object for a known key, and throws if that key is only reserved, meaning
     * the object refers to itself before it is built. Otherwise it builds a new instance field by
     * field.
     */
    public static LCTransactionAdditionalDetails read(Parcel parcel , IdentityCollection identityCollection) {
        int n = parcel.readInt();

        if(identityCollection.containsKey(n)) {
            if(identityCollection.isReserved(n)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LCTransactionAdditionalDetails)identityCollection.get(n);
        }

        // Unlike LCTransaction, the object has a no-arg constructor, so it is created and
        // registered under its reservation before any field is read.
        int callbackKey = identityCollection.reserve();
        LCTransactionAdditionalDetails details = new LCTransactionAdditionalDetails();
        identityCollection.put(callbackKey , details);
        // The two Leumi fields come first and are assigned directly, since the fields are
        // package-private and this wrapper shares their package.
        details.note = parcel.readString();
        details.businessBranchName = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setPromotionTitle(details , parcel.readString());
        // The flag is read before the float, so flag -1 yields null without consuming a float, and
        // flag 1 followed by 10.0f yields 10.0.
        TransactionAdditionalDetails$$PackageHelper.setPromotionDiscountPercent( details ,
                parcel.readInt() < 0 ? null : Float.valueOf( parcel.readFloat() ) );
        // This field has three states: flag -1 gives null, flag 1 then 1 gives true, and flag 1
        // then 0 gives false.
        TransactionAdditionalDetails$$PackageHelper.setHasCreditCardShown( details ,
                parcel.readInt() < 0 ? null : Boolean.valueOf( parcel.readInt() == 1 ) );
        // Recurring is a plain boolean with no null flag, where only 1 means true.
        TransactionAdditionalDetails$$PackageHelper.setRecurring( details , parcel.readInt() == 1 );
        TransactionAdditionalDetails$$PackageHelper.setMerchantFax( details , parcel.readString() );
        TransactionAdditionalDetails$$PackageHelper.setVersion( details ,
                parcel.readInt() < 0 ? null : Integer.valueOf( parcel.readInt() ) );
        TransactionAdditionalDetails$$PackageHelper.setBargainTime( details ,
                parcel.readInt() < 0 ? null : Integer.valueOf( parcel.readInt() ) );
        TransactionAdditionalDetails$$PackageHelper.setMerchantPhone( details , parcel.readString() );
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranch( details , parcel.readString() );
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranchId( details , parcel.readString() );
        TransactionAdditionalDetails$$PackageHelper.setAdditionalNote( details , parcel.readString() );
        TransactionAdditionalDetails$$PackageHelper.setMerchantAddress( details , parcel.readString() );
        TransactionAdditionalDetails$$PackageHelper.setPromotionAmount( details ,
                parcel.readInt() < 0 ? null : Float.valueOf( parcel.readFloat() ) );
        TransactionAdditionalDetails$$PackageHelper.setPromotionCurrencyCode( details , parcel.readString() );

        // Registers the object under the key from the stream, so later references to that key
        // return this same instance.
        identityCollection.put(n, details);
        return details;
    }

    /**
     * Writes in exactly the order read consumes, with the key first. A reordered or dropped field
     * here shifts every later value in read.
     */
    public static void write(LCTransactionAdditionalDetails details, Parcel parcel, int i, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(details);

        // The object was already written with this collection, so only its key is emitted.
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns a new key, which is written first so the reader can register the object
            // under it.
            parcel.writeInt(identityCollection.put(details));
            parcel.writeString( details.note );
            parcel.writeString( details.businessBranchName );
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getPromotionTitle( details ) );
            // A null value is written as the -1 flag alone. A present value is written as flag 1
            // followed by the float, auto-unboxed from the getter.
            if (TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent( details ) == null) {
                parcel.writeInt( -1 );
            } else {
                parcel.writeInt( 1 );
                parcel.writeFloat( TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent( details ) );
            }
            if (TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown( details ) == null) {
                parcel.writeInt( -1 );
            } else {
                parcel.writeInt( 1 );
                parcel.writeInt( TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown( details ) ? 1 : 0 );
            }
            parcel.writeInt( TransactionAdditionalDetails$$PackageHelper.isRecurring( details ) ? 1 : 0 );
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getMerchantFax( details ) );
            if (TransactionAdditionalDetails$$PackageHelper.getVersion( details ) == null) {
                parcel.writeInt( -1 );
            } else {
                parcel.writeInt( 1 );
                parcel.writeInt( TransactionAdditionalDetails$$PackageHelper.getVersion( details ) );
            }
            if (TransactionAdditionalDetails$$PackageHelper.getBargainTime( details ) == null) {
                parcel.writeInt( -1 );
            } else {
                parcel.writeInt( 1 );
                parcel.writeInt( TransactionAdditionalDetails$$PackageHelper.getBargainTime( details ) );
            }
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getMerchantPhone( details ) );
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getMerchantBranch( details ) );
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getMerchantBranchId( details ) );
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getAdditionalNote( details ) );
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getMerchantAddress( details ) );
            if (TransactionAdditionalDetails$$PackageHelper.getPromotionAmount( details ) == null) {
                parcel.writeInt( -1 );
            } else {
                parcel.writeInt( 1 );
                parcel.writeFloat( TransactionAdditionalDetails$$PackageHelper.getPromotionAmount( details ) );
            }
            // The currency code is the last value and closes the record that read expects.
            parcel.writeString( TransactionAdditionalDetails$$PackageHelper.getPromotionCurrencyCode( details ) );
        }

    }
}

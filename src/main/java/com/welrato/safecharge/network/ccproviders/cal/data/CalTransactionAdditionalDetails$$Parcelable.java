/*
 * Carries a CalTransactionAdditionalDetails across an Android Parcel by writing its fields in a
 * fixed order and reading them back in exactly that order. Fields are reached through
 * TransactionAdditionalDetails$$PackageHelper rather than directly. An IdentityCollection shared
 * across one write or read pass gives each instance an integer key, so an instance met again is
 * written only as its key and read back as the same object. Boxed fields that may be null are
 * preceded by an int marker, -1 for null and 1 for present.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalTransactionAdditionalDetails$$Parcelable
    implements Parcelable, ParcelWrapper<CalTransactionAdditionalDetails>
{

    /**
     * Instance written by writeToParcel and handed back by getParcel.
     */
    private CalTransactionAdditionalDetails details;
    public static final Parcelable.Creator<CalTransactionAdditionalDetails$$Parcelable> CREATOR = new Parcelable.Creator<CalTransactionAdditionalDetails$$Parcelable>() {


        @Override
        public CalTransactionAdditionalDetails$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh IdentityCollection per top-level read means back-references resolve only
            // within this one parcel.
            return new CalTransactionAdditionalDetails$$Parcelable(CalTransactionAdditionalDetails$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CalTransactionAdditionalDetails$$Parcelable[] newArray(int size)
        {
            return new CalTransactionAdditionalDetails$$Parcelable[size] ;
        }

    }
    ;

    public CalTransactionAdditionalDetails$$Parcelable(CalTransactionAdditionalDetails details) {
        this.details = details;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh collection per call, mirroring createFromParcel, so keys written here match the
        // keys the reader assigns.
        write(details, parcel, flags, new IdentityCollection());
    }

    public static void write(CalTransactionAdditionalDetails value, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(value);
        // A known instance is written as its key alone; read then returns the already-built object
        // instead of decoding fields.
        if (identity!=(-1))
        {
            parcel .writeInt(identity);
        } else {
            // The new key goes first, then the fields; any change to this sequence must be
            // mirrored in read or every later value is misaligned.
            parcel .writeInt(identityCollection.put(value));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getPromotionTitle(value));
            // Null is written as marker -1 with no value; a discount of 12.5 is written as 1
            // followed by the float 12.5.
            if (TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent(value)== null   ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent(value));
            }
            if (TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown(value)== null   ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // The Boolean becomes 1 for true and 0 for false after its presence marker.
                parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown(value)  ?1 :0);
            }
            // Primitive flag, so there is no presence marker, only 1 or 0.
            parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.isRecurring(value)  ?1 :0);
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantFax(value));
            if (TransactionAdditionalDetails$$PackageHelper.getVersion(value)== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.getVersion(value));
            }
            if (TransactionAdditionalDetails$$PackageHelper.getBargainTime(value)== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.getBargainTime(value));
            }
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantPhone(value));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantBranch(value));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantBranchId(value));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getAdditionalNote(value));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantAddress(value));
            if (TransactionAdditionalDetails$$PackageHelper.getPromotionAmount(value)== null      ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(TransactionAdditionalDetails$$PackageHelper.getPromotionAmount(value));
            }
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getPromotionCurrencyCode(value));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return  0;
    }

    @Override
    public CalTransactionAdditionalDetails getParcel() {
        return details;
    }

    public static CalTransactionAdditionalDetails read(Parcel parcel, IdentityCollection identityCollection) {
        CalTransactionAdditionalDetails value;
        int identity = parcel.readInt();
        // A key already present is a back-reference to an earlier instance in this pass.
        if (identityCollection.containsKey(identity)) {
            // A reserved key with no finished object means the instance refers to itself while
            // still being built, which cannot be resolved.
            if (identityCollection.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return ((CalTransactionAdditionalDetails) identityCollection.get(identity));
        }
        // The new instance is registered before its fields are read so that references met while
        // reading resolve to it.
        int reservation = identityCollection.reserve();
        value = new CalTransactionAdditionalDetails();
        identityCollection.put(reservation, value);
        TransactionAdditionalDetails$$PackageHelper.setPromotionTitle(value, parcel.readString());
        // The marker is read first; a negative marker yields null and consumes no float, keeping
        // later reads aligned.
        TransactionAdditionalDetails$$PackageHelper.setPromotionDiscountPercent(value, (( parcel.readInt()) < 0?null: Float.valueOf(parcel.readFloat())));
        TransactionAdditionalDetails$$PackageHelper.setHasCreditCardShown(value, (( parcel.readInt()) < 0?null: (parcel.readInt()==1)));
        // Any stored value other than 1 reads as false.
        TransactionAdditionalDetails$$PackageHelper.setRecurring(value, parcel.readInt()==1);
        TransactionAdditionalDetails$$PackageHelper.setMerchantFax(value, parcel.readString());
        TransactionAdditionalDetails$$PackageHelper.setVersion(value, (( parcel.readInt()) < 0?null: parcel.readInt()));
        TransactionAdditionalDetails$$PackageHelper.setBargainTime(value, (( parcel.readInt()) < 0?null: parcel.readInt()));
        TransactionAdditionalDetails$$PackageHelper.setMerchantPhone(value, parcel.readString());
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranch(value, parcel.readString());
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranchId(value, parcel.readString());
        TransactionAdditionalDetails$$PackageHelper.setAdditionalNote(value, parcel.readString());
        TransactionAdditionalDetails$$PackageHelper.setMerchantAddress(value, parcel.readString());
        TransactionAdditionalDetails$$PackageHelper.setPromotionAmount(value, (( parcel.readInt()) < 0?null: Float.valueOf(parcel.readFloat())));
        TransactionAdditionalDetails$$PackageHelper.setPromotionCurrencyCode(value, parcel.readString());
        // The instance is also stored under the key read from the parcel, so later back-references
        // written with that key return this object.
        identityCollection.put(identity, value);
        return value;
    }

}

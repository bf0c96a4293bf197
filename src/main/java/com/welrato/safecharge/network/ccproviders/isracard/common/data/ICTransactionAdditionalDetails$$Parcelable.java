/*
 * Flattens an ICTransactionAdditionalDetails into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection makes an instance met twice get written once and afterwards referred to only
 * by its integer key. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two must visit the fields in
 * exactly the same order: title, discount percent, card-shown flag, recurring flag, fax, version,
 * bargain time, phone, branch, branch id, note, address, promotion amount and currency code.
 * Fields are reached through TransactionAdditionalDetails$$PackageHelper accessors, not directly
 * on the object.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one details object so it can travel as a Parcelable; getParcel returns that same object
 * after unwrapping.
 */
public class ICTransactionAdditionalDetails$$Parcelable implements Parcelable, ParcelWrapper<ICTransactionAdditionalDetails> {

    private ICTransactionAdditionalDetails icTransactionAdditionalDetails;

    public ICTransactionAdditionalDetails$$Parcelable(ICTransactionAdditionalDetails details) {
        icTransactionAdditionalDetails = details;
    }

    /**
     * Reads the identity key first. A key already in the collection means this object was written
     * earlier in the same parcel, so the stored instance is returned without reading any fields.
     * If that key is still only reserved, the data points back to an object still being built, and
     * reading stops with ParcelerRuntimeException.
     */
    public static ICTransactionAdditionalDetails read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ICTransactionAdditionalDetails) identityCollection.get(identity);
        }
        // reserve an id for the instance being built so that loops can be detected
        int reservation = identityCollection.reserve();
        // The empty object is registered under the reservation before any field is read, so a
        // nested read that meets this reservation sees it as in progress.
        ICTransactionAdditionalDetails details = new ICTransactionAdditionalDetails();
        identityCollection.put(reservation, details);
        String promotionTitle = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setPromotionTitle(details, promotionTitle);
        // Each nullable boxed value is preceded by a marker int: -1 means null and nothing else
        // follows, 1 means the value follows. For example, a version of 3 is written as 1, 3 and
        // read back as Integer 3, while a null version is a single -1.
        Float promotionDiscountPercent = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
        TransactionAdditionalDetails$$PackageHelper.setPromotionDiscountPercent(details, promotionDiscountPercent);
        // When present, the Boolean takes two ints: marker 1, then 1 for true or 0 for false; any
        // second value other than 1 reads as false.
        Boolean hasCreditCardShown = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        TransactionAdditionalDetails$$PackageHelper.setHasCreditCardShown(details, hasCreditCardShown);
        // The primitive recurring flag has no null marker, only one int that is 1 for true.
        boolean recurring = parcel.readInt() == 1;
        TransactionAdditionalDetails$$PackageHelper.setRecurring(details, recurring);
        String merchantFax = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setMerchantFax(details, merchantFax);
        Integer version = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        TransactionAdditionalDetails$$PackageHelper.setVersion(details, version);
        Integer bargainTime = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        TransactionAdditionalDetails$$PackageHelper.setBargainTime(details, bargainTime);
        String merchantPhone = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setMerchantPhone(details, merchantPhone);
        String merchantBranch = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranch(details, merchantBranch);
        String merchantBranchId = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranchId(details, merchantBranchId);
        String additionalNote = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setAdditionalNote(details, additionalNote);
        String merchantAddress = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setMerchantAddress(details, merchantAddress);
        // Same marker scheme with the test written the other way round: -1 still gives null and 1
        // gives a float.
        Float promotionAmount = parcel.readInt() >= 0 ? Float.valueOf(parcel.readFloat()) : null;
        TransactionAdditionalDetails$$PackageHelper.setPromotionAmount(details, promotionAmount);
        String promotionCurrencyCode = parcel.readString();
        TransactionAdditionalDetails$$PackageHelper.setPromotionCurrencyCode(details, promotionCurrencyCode);
        // The object is stored under its real identity key only after every field is set, so later
        // references to that key get the finished object.
        identityCollection.put(identity, details);
        return details;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means identity keys are shared only within this one
        // parcel write.
        write(icTransactionAdditionalDetails, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an object not yet seen, and then its new key and all fields are
     * written. A repeat occurrence writes only the existing key, which read resolves to the
     * instance it already built.
     */
    public static void write(ICTransactionAdditionalDetails details, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(details);
        if (identity == -1) {
            // put records the object and returns its new key; writing that key first lets read
            // register the instance under it.
            parcel.writeInt(identityCollection.put(details));
            String promotionTitle = TransactionAdditionalDetails$$PackageHelper.getPromotionTitle(details);
            parcel.writeString(promotionTitle);
            Float promotionDiscountPercent = TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent(details);
            // Each nullable field writes -1 alone for null, or 1 followed by the value, matching
            // the markers read expects.
            if (promotionDiscountPercent == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent(details));
            }
            Boolean hasCreditCardShown = TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown(details);
            if (hasCreditCardShown == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown(details) ? 1 : 0);
            }
            // Written as 1 or 0 with no marker, since isRecurring returns a primitive.
            parcel.writeInt(TransactionAdditionalDetails$$PackageHelper.isRecurring(details) ? 1 : 0);
            String merchantFax = TransactionAdditionalDetails$$PackageHelper.getMerchantFax(details);
            parcel.writeString(merchantFax);
            Integer version = TransactionAdditionalDetails$$PackageHelper.getVersion(details);
            if (version == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(TransactionAdditionalDetails$$PackageHelper.getVersion(details));
            }
            Integer bargainTime = TransactionAdditionalDetails$$PackageHelper.getBargainTime(details);
            if (bargainTime == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(TransactionAdditionalDetails$$PackageHelper.getBargainTime(details));
            }
            String merchantPhone = TransactionAdditionalDetails$$PackageHelper.getMerchantPhone(details);
            parcel.writeString(merchantPhone);
            String merchantBranch = TransactionAdditionalDetails$$PackageHelper.getMerchantBranch(details);
            parcel.writeString(merchantBranch);
            String merchantBranchId = TransactionAdditionalDetails$$PackageHelper.getMerchantBranchId(details);
            parcel.writeString(merchantBranchId);
            String additionalNote = TransactionAdditionalDetails$$PackageHelper.getAdditionalNote(details);
            parcel.writeString(additionalNote);
            String merchantAddress = TransactionAdditionalDetails$$PackageHelper.getMerchantAddress(details);
            parcel.writeString(merchantAddress);
            Float promotionAmount = TransactionAdditionalDetails$$PackageHelper.getPromotionAmount(details);
            if (promotionAmount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(TransactionAdditionalDetails$$PackageHelper.getPromotionAmount(details));
            }
            String promotionCurrencyCode = TransactionAdditionalDetails$$PackageHelper.getPromotionCurrencyCode(details);
            parcel.writeString(promotionCurrencyCode);
        } else {
            parcel.writeInt(identity);
        }
    }

    @Override
    public ICTransactionAdditionalDetails getParcel() {
        return icTransactionAdditionalDetails;
    }

    /**
     * createFromParcel gives each incoming parcel a fresh IdentityCollection, so keys from another
     * parcel never resolve here.
     */
    public static final Creator<ICTransactionAdditionalDetails$$Parcelable> CREATOR = new Creator<ICTransactionAdditionalDetails$$Parcelable>() {
        @Override
        public ICTransactionAdditionalDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new ICTransactionAdditionalDetails$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ICTransactionAdditionalDetails$$Parcelable[] newArray(int size) {
            return new ICTransactionAdditionalDetails$$Parcelable[size];
        }
    };
}

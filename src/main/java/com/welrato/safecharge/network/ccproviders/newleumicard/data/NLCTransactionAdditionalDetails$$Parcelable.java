/*
 * Converts an NLCTransactionAdditionalDetails to and from an Android Parcel, with the same
 * identity-key scheme and presence markers as the transaction wrapper. Unlike the transaction,
 * read builds the object with the no-argument constructor and registers it before any field is
 * read, then fills each field through TransactionAdditionalDetails$$PackageHelper. Reads must
 * follow the write order exactly, since the parcel holds no field names. A nullable Boolean takes
 * two ints, a presence marker and then 1 or 0.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NLCTransactionAdditionalDetails$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails>
{

    /**
     * Wrapped instance that getParcel returns and writeToParcel writes.
     */
    private com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails additionalDetails;

    public NLCTransactionAdditionalDetails$$Parcelable(com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per top-level write, just as in the transaction wrapper.
        write(additionalDetails, parcel, flags, new IdentityCollection());
    }

    public static void write(com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails additionalDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A details object already written through this map, for example by the transaction
        // writer, goes out as only its earlier key.
        int identity = identityMap .getKey(additionalDetails);
        if (identity!= -1) {
            parcel .writeInt(identity);
        } else {
            // The object is registered before its fields are written, and the returned key is the
            // record's first int.
            parcel .writeInt(identityMap .put (additionalDetails));
            // The promotion currency code is written first, and read sets it first.
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getPromotionCurrencyCode(additionalDetails));
            if (TransactionAdditionalDetails$$PackageHelper.getPromotionAmount(additionalDetails) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(TransactionAdditionalDetails$$PackageHelper.getPromotionAmount(additionalDetails));
            }
            // Three states: null writes -1, true writes 1 then 1, and false writes 1 then 0.
            if (TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown(additionalDetails) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.getHasCreditCardShown(additionalDetails) ? 1 : 0);
            }
            // Recurring is a primitive boolean, so it has no presence marker.
            parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.isRecurring(additionalDetails) ? 1 : 0);
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantFax(additionalDetails));
            // The version is written here, between the merchant fax and the bargain time, and read
            // follows the same order.
            if (TransactionAdditionalDetails$$PackageHelper.getVersion(additionalDetails) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.getVersion(additionalDetails));
            }
            if (TransactionAdditionalDetails$$PackageHelper.getBargainTime(additionalDetails) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(TransactionAdditionalDetails$$PackageHelper.getBargainTime(additionalDetails));
            }
            // Android's Parcel.writeString accepts null, so these strings need no marker.
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantPhone(additionalDetails));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantAddress(additionalDetails));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantBranch(additionalDetails));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getAdditionalNote(additionalDetails));
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getMerchantBranchId(additionalDetails));
            // The discount percent is a nullable Float with a marker, like the promotion amount.
            if (TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent(additionalDetails) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeFloat(TransactionAdditionalDetails$$PackageHelper.getPromotionDiscountPercent(additionalDetails));
            }
            parcel .writeString(TransactionAdditionalDetails$$PackageHelper.getPromotionTitle(additionalDetails));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails getParcel() {
        return additionalDetails;
    }

    /**
     * Android uses this to rebuild the wrapper; each createFromParcel call starts a fresh identity
     * map.
     */
    public static final Parcelable.Creator<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails$$Parcelable> CREATOR = new Parcelable.Creator<com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails$$Parcelable>() {


        @Override
        public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails$$Parcelable[] newArray(int size) {
            return new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails$$Parcelable[size];
        }
    }
    ;

    public static com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already in the map marks a back-reference to an object read earlier in this
        // parcel.
        if (identityMap .containsKey(identity)) {
            // A reserved key whose object is not yet built cannot be returned, so reading stops.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails) identityMap .get (identity));
        }
        // Reserves a slot for this object's key; it is filled on the next line.
        int key = identityMap .reserve ();
        // Because a no-argument constructor exists, the object is created before any field is read
        // and at once replaces the reservation, so nested back-references would resolve to it.
        com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails additionalDetails = new com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransactionAdditionalDetails();
        identityMap .put(key, additionalDetails);
        TransactionAdditionalDetails$$PackageHelper.setPromotionCurrencyCode(additionalDetails, parcel .readString());
        // This local holds the promotion amount, as the setter below shows.
        Float merchantGeoLocationLatitude;
        if (parcel .readInt() < 0) {
            merchantGeoLocationLatitude = null;
        } else {
            merchantGeoLocationLatitude = parcel .readFloat();
        }
        TransactionAdditionalDetails$$PackageHelper.setPromotionAmount(additionalDetails, merchantGeoLocationLatitude);
        Boolean creditCardShown;
        if (parcel .readInt() < 0) {
            creditCardShown = null;
        } else {
            // Only 1 reads as true; a present marker followed by any other value gives false.
            creditCardShown = parcel .readInt() == 1;
        }
        TransactionAdditionalDetails$$PackageHelper.setHasCreditCardShown(additionalDetails, creditCardShown);
        TransactionAdditionalDetails$$PackageHelper.setRecurring(additionalDetails, parcel .readInt() == 1);
        TransactionAdditionalDetails$$PackageHelper.setMerchantFax(additionalDetails, parcel .readString());
        // This local holds the value passed to setVersion.
        Integer totalPayments;
        if (parcel .readInt() < 0) {
            totalPayments = null;
        } else {
            totalPayments = parcel .readInt();
        }
        TransactionAdditionalDetails$$PackageHelper.setVersion(additionalDetails, totalPayments);
        Integer bargainTime;
        if (parcel .readInt() < 0) {
            bargainTime = null;
        } else {
            bargainTime = parcel .readInt();
        }
        TransactionAdditionalDetails$$PackageHelper.setBargainTime(additionalDetails, bargainTime);
        TransactionAdditionalDetails$$PackageHelper.setMerchantPhone(additionalDetails, parcel .readString());
        TransactionAdditionalDetails$$PackageHelper.setMerchantAddress(additionalDetails, parcel .readString());
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranch(additionalDetails, parcel .readString());
        TransactionAdditionalDetails$$PackageHelper.setAdditionalNote(additionalDetails, parcel .readString());
        TransactionAdditionalDetails$$PackageHelper.setMerchantBranchId(additionalDetails, parcel .readString());
        Float discountPercent;
        if (parcel .readInt() < 0) {
            discountPercent = null;
        } else {
            discountPercent = parcel .readFloat();
        }
        TransactionAdditionalDetails$$PackageHelper.setPromotionDiscountPercent(additionalDetails, discountPercent);
        TransactionAdditionalDetails$$PackageHelper.setPromotionTitle(additionalDetails, parcel .readString());
        // The instance is also stored under the key read from the parcel, so later back-references
        // with that number resolve to it.
        identityMap .put(identity, additionalDetails);
        return additionalDetails;
    }
}

/*
 * Parcels an OfferWithMeta by handing its two parts to Offer$$Parcelable and
 * OfferMetadata$$Parcelable. One IdentityCollection is passed through both, so an instance shared
 * across the tree is written once. The stream holds this object's key, then the offer's encoding,
 * then the metadata's, and read must consume them in that order. writeToParcel and CREATOR are the
 * entry points, and each starts a new collection per parcel.
 */
package com.welrato.safecharge.network.safecharge.data.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferWithMeta$$Parcelable
    implements Parcelable, ParcelWrapper<OfferWithMeta>
{

    private OfferWithMeta offerWithMeta;

    public OfferWithMeta$$Parcelable(OfferWithMeta meta) {
        offerWithMeta = meta;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(offerWithMeta, parcel, flags, new IdentityCollection());
    }

    public static void write(OfferWithMeta meta, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // For a wrapper already seen, only its key is written, so neither nested object is
        // repeated. A new wrapper is registered first, so nested writes that reach it again emit
        // only its key.
        int identity = identityCollection.getKey(meta);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(meta));
            // Offer goes before metadata, matching the argument order in read.
            Offer$$Parcelable.write(meta.offer, parcel, flags, identityCollection);
            OfferMetadata$$Parcelable.write(meta.offerMetadata, parcel, flags, identityCollection);
        }
    }

    public int describeContents() {
        return  0;
    }

    public OfferWithMeta getParcel() {
        return offerWithMeta;
    }

    public static final Parcelable.Creator<com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta$$Parcelable> CREATOR = new Parcelable.Creator<com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta$$Parcelable>() {


        public com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta$$Parcelable createFromParcel(Parcel parcel) {
            return new com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta$$Parcelable[] newArray(int size) {
            return new com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta$$Parcelable[size];
        }
    };

    public static OfferWithMeta read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A reserved key means this wrapper is still being built when its key appears again, and
        // since it is rebuilt through its constructor it cannot be handed to itself, so reading
        // stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OfferWithMeta) identityCollection.get(identity);
        }
        int i = identityCollection.reserve();
        OfferWithMeta meta;

        // The offer is read completely before the metadata because constructor arguments are
        // evaluated left to right, mirroring write.
        meta = new OfferWithMeta(
                Offer$$Parcelable.read(parcel, identityCollection), 
                OfferMetadata$$Parcelable.read(parcel, identityCollection));
        // Registering under both the reserved index and the stream key lets later references in
        // the same parcel return this instance.
        identityCollection.put(i, meta);
        identityCollection.put(identity, meta);
        return meta;
    }

}

/*
 * Flattens an OfferMetadata into an Android Parcel and rebuilds it from one. Parceler's
 * IdentityCollection lets an instance already written in the same pass be sent as just its
 * identity key. write emits the key, then a presence flag and value for newOffer, then folder and
 * status. read consumes the same ints and strings in that order, so the two methods must change
 * together. writeToParcel and CREATOR each start a fresh IdentityCollection, while the static
 * write and read let outer adapters such as OfferWithMeta$$Parcelable share one collection across
 * nested objects.
 */
package com.welrato.safecharge.network.safecharge.data.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferMetadata$$Parcelable
    implements Parcelable, ParcelWrapper<OfferMetadata>
{

    private OfferMetadata offerMetadata;

    public OfferMetadata$$Parcelable(OfferMetadata metadata) {
        offerMetadata = metadata;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(offerMetadata, parcel, flags, new IdentityCollection());
    }

    public static void write(OfferMetadata metadata, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 when this instance has not yet been written in this pass; otherwise only
        // its existing key is written and the fields are skipped.
        int identity = identityCollection.getKey(metadata);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(metadata));
            // A null Boolean is encoded as a single -1 and a present one as 1 followed by its
            // value, e.g. false becomes the ints 1, 0.
            if (metadata.newOffer == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((metadata.newOffer).booleanValue() ? 1 : 0));
            }
            parcel.writeString(metadata.folder);
            parcel.writeString(metadata.status);
        }
    }

    public int describeContents() {
        return  0;
    }

    public OfferMetadata getParcel() {
        return offerMetadata;
    }

    public static final Parcelable.Creator<com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata$$Parcelable> CREATOR = new Parcelable.Creator<com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata$$Parcelable>() {


        public com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata$$Parcelable createFromParcel(Parcel parcel) {
            return new com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata$$Parcelable[] newArray(int size) {
            return new com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata$$Parcelable[size];
        }
    };

    public static OfferMetadata read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key means the writer sent only a back-reference. A key that is still reserved
        // means that object is mid-construction, so the reader throws instead of returning a
        // half-built instance.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OfferMetadata) identityCollection.get(identity);
        }
        // Reserving a slot before reading the fields marks this object as under construction for
        // the loop check above.
        int i = identityCollection.reserve();
        OfferMetadata metadata;

        // Java evaluates constructor arguments left to right, so the flag, the Boolean value,
        // folder and status are read in write order; a negative flag skips the second readInt.
        metadata = new OfferMetadata(
                (parcel.readInt() < 0  ?  null : ((parcel.readInt() == 1) ? true : false)), 
                parcel.readString(), 
                parcel.readString());
        // The object is stored under both the reserved slot and the written key, so later
        // back-references to that key resolve to this same instance.
        identityCollection.put(i, metadata);
        identityCollection.put(identity, metadata);
        return metadata;
    }

}

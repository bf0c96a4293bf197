/*
 * Copies an Offer into an Android Parcel and rebuilds it, wrapping the instance so it can be
 * passed where a Parcelable is needed. write gives each Offer an integer key in an
 * IdentityCollection and writes only that key when the same instance comes up again; read returns
 * the instance already stored under a known key. Nested objects go through their own wrappers'
 * read and write with the same identity map. read must take the fields in exactly the order write
 * puts them.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Offer$$Parcelable
    implements Parcelable, ParcelWrapper<Offer>
{

    /**
     * Each decode starts with a fresh identity map, so keys only resolve within one parcel.
     */
    public static final Parcelable.Creator<Offer$$Parcelable> CREATOR = new Creator<Offer$$Parcelable>() {


        public Offer$$Parcelable createFromParcel(Parcel parcel) {
            return new Offer$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Offer$$Parcelable[] newArray(int size) {
            return new Offer$$Parcelable[size] ;
        }

    }
    ;
    private Offer offer;

    public Offer$$Parcelable(Offer offer) {
        this.offer = offer;
    }

    public static Offer read(Parcel parcel, IdentityCollection identityMap) {
        // This is the key that write assigned; a key not yet in the map means the full field list
        // follows.
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            Offer offer = new Offer();
            identityMap.put(reservation, offer);
            offer.advertiser = Advertiser$$Parcelable.read(parcel, identityMap);
            offer.createdAt = (Date)parcel.readSerializable();
            offer.display = Display$$Parcelable.read(parcel, identityMap);
            offer.id = parcel.readString();
            String s = parcel.readString();
            // The enum is carried by name(), so LEAD goes into the parcel as "LEAD", not its value
            // "lead". A name that is not in Offer.Type makes Enum.valueOf throw
            // IllegalArgumentException, and null stays null.
            offer.type = s != null ? Enum.valueOf(Offer.Type.class, s) : null;
            offer.content = Content$$Parcelable.read(parcel, identityMap);
            offer.lead = Lead$$Parcelable.read(parcel, identityMap);
            offer.updatedAt = (Date)parcel.readSerializable();
            // Also stores the object under the key read from the stream, so later back-references
            // with that key return this same instance.
            identityMap.put(identity, offer);
            return offer;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Offer)identityMap.get(identity);
        }
    }

    public static void write(Offer offer, Parcel parcel, int i, IdentityCollection identityMap) {
        // A key of -1 means this Offer is not yet in this map.
        int identity = identityMap.getKey(offer);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            // put assigns the new key, and that key is written first so read can tell a first copy
            // from a repeat.
            parcel.writeInt(identityMap.put(offer));
            Advertiser$$Parcelable.write(offer.advertiser, parcel, i, identityMap);
            parcel.writeSerializable(offer.createdAt);
            Display$$Parcelable.write(offer.display, parcel, i, identityMap);
            parcel.writeString(offer.id);
            Offer.Type type;
            if (offer.type == null) {
                type = null;
            } else {
                type = offer.type;
            }
            if (type == null) {
                parcel.writeString(null);
            } else {
                parcel.writeString(offer.type.name());
            }
            Content$$Parcelable.write(offer.content, parcel, i, identityMap);
            Lead$$Parcelable.write(offer.lead, parcel, i, identityMap);
            parcel.writeSerializable(offer.updatedAt);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Offer getParcel() {
        return offer;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(offer, parcel, i, new IdentityCollection());
    }

}

/*
 * Lets a LeadField cross Android Parcel boundaries. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, then call the static write or read, which record every instance under an
 * integer identity: the first occurrence is written in full, later ones only as that identity.
 * Read must consume values in exactly the order write produced them.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LeadField$$Parcelable
    implements Parcelable, ParcelWrapper<LeadField>
{

    public static final Parcelable.Creator<LeadField$$Parcelable> CREATOR = new Creator<LeadField$$Parcelable>() {


        public LeadField$$Parcelable createFromParcel(Parcel parcel) {
            return new LeadField$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public LeadField$$Parcelable[] newArray(int size) {
            return new LeadField$$Parcelable[size] ;
        }

    }
    ;
    private LeadField leadField;

    public LeadField$$Parcelable(LeadField leadField) {
        this.leadField = leadField;
    }

    /**
     * Returns the instance already rebuilt for a known identity; an identity that is only reserved
     * means the object is still being constructed, which happens when a nested read refers back to
     * it, and that cannot be resolved through a constructor.
     */
    public static LeadField read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            // Name is read before value, matching the order write uses; the object is built
            // through its two-argument constructor.
            LeadField leadField = new LeadField(parcel.readString(), parcel.readString());
            identityMap.put(reservation, leadField);
            identityMap.put(identity, leadField);
            return leadField;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LeadField)identityMap.get(identity);
        }
    }

    public static void write(LeadField leadField, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(leadField);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(leadField));
            parcel.writeString(leadField.name);
            parcel.writeString(leadField.value);
        }
    }

    public int describeContents() {
        return 0;
    }

    public LeadField getParcel() {
        return leadField;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(leadField, parcel, i, new IdentityCollection());
    }

}

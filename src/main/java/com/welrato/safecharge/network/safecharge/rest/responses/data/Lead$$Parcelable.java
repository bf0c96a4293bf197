/*
 * Parcel form of Lead, whose fields list is written as a size followed by one Field record per
 * entry. Lead and its Field entries share one IdentityCollection, so a Field object appearing
 * twice is written in full once and then only as its identity.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Lead$$Parcelable
    implements Parcelable, ParcelWrapper<Lead>
{

    public static final Parcelable.Creator<Lead$$Parcelable> CREATOR = new Creator<Lead$$Parcelable>() {


        public Lead$$Parcelable createFromParcel(Parcel parcel) {
            return new Lead$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Lead$$Parcelable[] newArray(int size) {
            return new Lead$$Parcelable[size] ;
        }

    }
    ;
    private Lead lead;

    public Lead$$Parcelable(Lead lead) {
        this.lead = lead;
    }

    public static Lead read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            Lead lead = new Lead();
            identityMap.put(reservation, lead);
            // A size of -1 marks a null list; zero gives an empty list, and n reads n Field
            // records through Field$$Parcelable with the same map.
            int size = parcel.readInt();
            if (size < 0) {
                lead.fields = null;
            } else {
                lead.fields = new ArrayList<>(size);
                for (int n = 0; n < size; n++) {
                    // Passing the shared map lets a Field written earlier in this parcel come back
                    // as the same object.
                    lead.fields.add(Field$$Parcelable.read(parcel, identityMap));
                }
            }
            identityMap.put(identity, lead);
            return lead;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Lead)identityMap.get(identity);
        }
    }

    public static void write(Lead lead, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(lead);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(lead));
            // Writes -1 for a null list. Example: fields [a, b, a] writes 3, then a in full, b in
            // full, and the third time only a's identity int.
            if (lead.fields == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(lead.fields.size());
                for (Field field : lead.fields) {
                    Field$$Parcelable.write(field, parcel, i, identityMap);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public Lead getParcel() {
        return lead;
    }

    /**
     * Each top-level write starts a new map, pairing with the fresh map that CREATOR reads with.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(lead, parcel, i, new IdentityCollection());
    }

}

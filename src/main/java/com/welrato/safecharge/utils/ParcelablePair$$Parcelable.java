/*
 * Parcelable wrapper that writes and reads a ParcelablePair, passing its first and second values
 * through ParcelsWrapperConverter. An IdentityCollection records the objects handled in one pass,
 * so a pair met again is written as just its key and read back as the same instance.
 */
package com.welrato.safecharge.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.utils.parcel.ParcelsWrapperConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParcelablePair$$Parcelable implements Parcelable, ParcelWrapper<ParcelablePair> {

    private ParcelablePair parcelablePair;

    public ParcelablePair$$Parcelable(ParcelablePair parcelablePair) {
        this.parcelablePair = parcelablePair;
    }

    @Override
    public ParcelablePair getParcel() {
        return parcelablePair;
    }

    /**
     * Android rebuilds the wrapper from a Parcel through this static CREATOR; each read starts
     * with a fresh identity map.
     */
    public static final Parcelable.Creator<ParcelablePair$$Parcelable> CREATOR = new Creator<ParcelablePair$$Parcelable>() {
        @Override
        public ParcelablePair$$Parcelable createFromParcel(Parcel parcel) {
            return new ParcelablePair$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParcelablePair$$Parcelable[] newArray(int size) {
            return new ParcelablePair$$Parcelable[size];
        }
    };

    public static ParcelablePair read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A known key returns the instance read earlier in this pass, unless the entry is marked
        // reserved, which stops reading as an instance loop.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (ParcelablePair) identityMap.get(key);
        }

        int id = identityMap.reserve();
        ParcelablePair parcelablePair = new ParcelablePair();
        // Registered under the reserved id before its fields are read, and under the parcel's key
        // afterwards.
        identityMap.put(id, parcelablePair);
        // first must be read before second, matching the order write uses.
        parcelablePair.first = new ParcelsWrapperConverter().fromParcel(parcel);
        parcelablePair.second = new ParcelsWrapperConverter().fromParcel(parcel);
        identityMap.put(key, parcelablePair);
        return parcelablePair;
    }

    public static void write(ParcelablePair parcelablePair, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(parcelablePair);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // A new pair gets a fresh key followed by its two fields; for a repeat, the key alone
            // is written.
            parcel.writeInt(identityMap.put(parcelablePair));
            new ParcelsWrapperConverter().toParcel(parcelablePair.first, parcel);
            new ParcelsWrapperConverter().toParcel(parcelablePair.second, parcel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(parcelablePair, parcel, flags, new IdentityCollection());
    }
}

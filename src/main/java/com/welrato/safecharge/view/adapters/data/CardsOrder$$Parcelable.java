/*
 * Converts a CardsOrder to and from an Android Parcel, using Parceler's IdentityCollection so that
 * an instance met twice in one parcel is written once and read back as one object. Its only
 * written state is its String-to-Integer map. read and write must stay mirror images: first an
 * identity int, then the map size (-1 for a null map), then for each entry its key, a presence
 * flag and, when present, the value.
 */
package com.welrato.safecharge.view.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardsOrder$$Parcelable implements Parcelable, ParcelWrapper<com.welrato.safecharge.view.adapters.data.CardsOrder> {

    /**
     * Android calls this to rebuild wrappers, and each call starts a fresh IdentityCollection, so
     * instances are shared only within one top-level parcel.
     */
    public static final Parcelable.Creator<CardsOrder$$Parcelable> CREATOR = new Parcelable.Creator<CardsOrder$$Parcelable>() {
        @Override
        public CardsOrder$$Parcelable createFromParcel(Parcel parcel) {
            return new CardsOrder$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CardsOrder$$Parcelable[] newArray(int size) {
            return new CardsOrder$$Parcelable[size];
        }
    };
    private CardsOrder cardsOrder;

    public CardsOrder$$Parcelable(CardsOrder order) {
        cardsOrder = order;
    }

    /**
     * Reads an identity int first and returns an instance already read under that identity; only
     * an unseen identity makes it consume a map from the parcel.
     */
    public static CardsOrder read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A finished instance is returned as shared, while a reserved one is still being built
        // further up the call stack, which means a reference cycle that cannot be resolved.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardsOrder) identityCollection.get(identity);
        }
        int reservedIdentity = identityCollection.reserve();
        CardsOrder cardsOrder = new CardsOrder();
        identityCollection.put(reservedIdentity, cardsOrder);
        int size = parcel.readInt();
        // Size -1 marks a null map, which stays null; the loop then runs zero times, so the null
        // map is never dereferenced.
        HashMap hashMap = size < 0 ? null : new HashMap(MapsUtil.initialHashMapCapacity(size));
        for (int index = 0; index < size; index++) {
            String key = parcel.readString();
            // The condition's readInt consumes the presence flag and only then does the second
            // readInt consume the value, matching write: ints [1, 5] give 5, and [-1] gives null
            // with nothing more read.
            hashMap.put(key, parcel.readInt() < 0 ? null : parcel.readInt());
        }
        cardsOrder.cardsOrder = hashMap;
        // Registering under the parcel's identity lets later references to the same id return this
        // object instead of reading it again.
        identityCollection.put(identity, cardsOrder);
        return cardsOrder;
    }

    /**
     * If this instance was already written with the same collection, only its identity goes out;
     * otherwise it writes a new identity followed by the map.
     */
    public static void write(CardsOrder cardsOrder, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(cardsOrder);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(cardsOrder));
        // A null map is written as -1 with nothing after it, and read turns it back into null.
        if (cardsOrder.cardsOrder == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(cardsOrder.cardsOrder.size());
        for (Map.Entry<String, Integer> entry : cardsOrder.cardsOrder.entrySet()) {
            parcel.writeString(entry.getKey());
            if (entry.getValue() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(entry.getValue());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection means only repeats within this one call are written as
        // back-references.
        write(cardsOrder, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrato.safecharge.view.adapters.data.CardsOrder getParcel() {
        return cardsOrder;
    }
}

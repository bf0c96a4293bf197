/*
 * Converts a CardsSettings to and from a Parcel: an identity int, then the customization map, then
 * its CardsOrder. Each CardCustomization and the CardsOrder go through their own wrappers with the
 * same IdentityCollection. Sharing that collection means a nested object referenced more than once
 * is written once and restored as one object. The order of fields in write and read must match
 * exactly, or every later read is misaligned.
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

public class CardsSettings$$Parcelable implements Parcelable, ParcelWrapper<CardsSettings> {

    /**
     * Each parcel is read with a new IdentityCollection, so identities from one parcel never leak
     * into another.
     */
    public static final Creator<CardsSettings$$Parcelable> CREATOR = new Creator<CardsSettings$$Parcelable>() {
        @Override
        public CardsSettings$$Parcelable createFromParcel(Parcel parcel) {
            return new CardsSettings$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CardsSettings$$Parcelable[] newArray(int size) {
            return new CardsSettings$$Parcelable[size];
        }
    };
    private CardsSettings cardsSettings;

    public CardsSettings$$Parcelable(CardsSettings settings) {
        this.cardsSettings = settings;
    }

    /**
     * Returns the cached instance for a known identity; otherwise it reads the map and then the
     * CardsOrder, passing the same collection down so nested references resolve.
     */
    public static CardsSettings read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity is one whose object is still being built, so reaching it again
            // means a cycle.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardsSettings) identityCollection.get(identity);
        }
        int reservedIdentity = identityCollection.reserve();
        CardsSettings cardsSettings = new CardsSettings();
        identityCollection.put(reservedIdentity, cardsSettings);
        int size = parcel.readInt();
        // Size -1 restores a null map and skips the loop.
        HashMap hashMap = size < 0 ? null : new HashMap(MapsUtil.initialHashMapCapacity(size));
        for (int index = 0; index < size; index++) {
            String key = parcel.readString();
            // CardCustomization's wrapper consumes its own identity and fields, so the next
            // readString lands on the next key.
            hashMap.put(key, CardCustomization$$Parcelable.read(parcel, identityCollection));
        }
        cardsSettings.mCardsCustomizations = hashMap;
        // The CardsOrder follows the whole customization map, the same order write uses.
        cardsSettings.mCardsOrder = CardsOrder$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, cardsSettings);
        return cardsSettings;
    }

    /**
     * Writes only the identity for an instance already in the collection; otherwise a new
     * identity, the map and the CardsOrder, all sharing this collection.
     */
    public static void write(CardsSettings cardsSettings, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(cardsSettings);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(cardsSettings));
        // A null map is written as -1, but unlike CardsOrder's writer this does not return,
        // because mCardsOrder must still follow for read to stay aligned.
        if (cardsSettings.mCardsCustomizations == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(cardsSettings.mCardsCustomizations.size());
            for (Map.Entry<String, CardCustomization> entry : cardsSettings.mCardsCustomizations.entrySet()) {
                parcel.writeString(entry.getKey());
                CardCustomization$$Parcelable.write(entry.getValue(), parcel, i, identityCollection);
            }
        }
        CardsOrder$$Parcelable.write(cardsSettings.mCardsOrder, parcel, i, identityCollection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call limits back-references to this one parcel.
        write(cardsSettings, parcel, flags, new IdentityCollection());
    }

    @Override
    public CardsSettings getParcel() {
        return cardsSettings;
    }
}

/*
 * Parceler wrapper that lets a CardCharge travel inside an Android Parcel. write records each
 * object once in an IdentityCollection and, when the same instance appears again, emits only its
 * id. For a new object it writes its last-four string followed by the nested Charge through
 * Charge$$Parcelable. read consumes the same sequence in the same order and rebuilds shared
 * references from the ids, so the two field orders must stay identical.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardCharge$$Parcelable
    implements Parcelable, ParcelWrapper<CardCharge>
{

    public static final Parcelable.Creator<CardCharge$$Parcelable> CREATOR = new Parcelable.Creator<CardCharge$$Parcelable>() {


        @Override
        public CardCharge$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each top-level parcel means ids are numbered from
            // scratch per parcel.
            return new CardCharge$$Parcelable(CardCharge$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CardCharge$$Parcelable[] newArray(int size) {
            return new CardCharge$$Parcelable[size] ;
        }
    };
    private CardCharge cardCharge$$0;

    public CardCharge$$Parcelable(CardCharge cardCharge$$2) {
        cardCharge$$0 = cardCharge$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cardCharge$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CardCharge cardCharge$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written into the current parcel.
        int identity = identityMap.getKey(cardCharge$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the id written ahead of the fields. read later keys the rebuilt object
            // by that same id.
            parcel.writeInt(identityMap.put(cardCharge$$1));
            parcel.writeString(cardCharge$$1.cardLast4Digits);
            com.welrato.safecharge.data.model.Charge$$Parcelable.write(cardCharge$$1.charge, parcel, flags, identityMap);
        }
    }

    public static CardCharge read(Parcel parcel, IdentityCollection identityMap) {
        CardCharge cardCharge$$3;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id belongs to an object still being built. CardCharge is created through
            // its constructor only after its Charge is read, so a reference back to it cannot be
            // resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CardCharge) identityMap.get(identity);
        } else {
            // The slot is reserved before reading nested values, and the finished object is then
            // bound both to that slot and to the id read from the parcel.
            int id = identityMap.reserve();
            cardCharge$$3 = new com.welrato.safecharge.data.model.CardCharge(parcel.readString(), com.welrato.safecharge.data.model.Charge$$Parcelable.read(parcel, identityMap));
            identityMap.put(id, cardCharge$$3);
            identityMap.put(identity, cardCharge$$3);
            return cardCharge$$3;
        }
    }

    @Override
    public CardCharge getParcel() {
        return cardCharge$$0;
    }

}

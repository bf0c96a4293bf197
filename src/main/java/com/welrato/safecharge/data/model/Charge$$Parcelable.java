/*
 * Parceler wrapper that lets a Charge travel inside an Android Parcel. It uses the same id scheme
 * as the other wrappers: a repeated instance is written as its id only. A new instance writes the
 * date through Java serialization, the pay-day flag as an int, and the Sum through
 * Sum$$Parcelable. read creates the Charge with the no-args constructor and fills its fields in
 * exactly the order write emits them.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.threeten.bp.LocalDate;

public class Charge$$Parcelable
    implements Parcelable, ParcelWrapper<Charge>
{

    public static final Charge$$Parcelable.Creator<Charge$$Parcelable> CREATOR = new Charge$$Parcelable.Creator<Charge$$Parcelable>() {


        @Override
        public Charge$$Parcelable createFromParcel(Parcel parcel) {
            return new Charge$$Parcelable(Charge$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Charge$$Parcelable[] newArray(int size) {
            return new Charge$$Parcelable[size] ;
        }
    };
    private Charge charge$$0;

    public Charge$$Parcelable(Charge charge$$2) {
        charge$$0 = charge$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(charge$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Charge charge$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(charge$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(charge$$1));
            // LocalDate goes through Java serialization here, and read casts the deserialized
            // object back to LocalDate.
            parcel.writeSerializable(charge$$1.date);
            // true becomes 1 and false becomes 0. read treats only 1 as true.
            parcel.writeInt(charge$$1.isPayDayCharge ? 1 : 0);
            com.welrato.safecharge.data.model.Sum$$Parcelable.write(charge$$1.sum, parcel, flags, identityMap);
        }
    }

    public static Charge read(Parcel parcel, IdentityCollection identityMap) {
        Charge charge$$3;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Charge) identityMap.get(identity);
        } else {
            int id = identityMap.reserve();
            // The object is created empty and registered under the reserved slot before its fields
            // are read, unlike CardCharge, which needs all values up front.
            charge$$3 = new Charge();
            identityMap.put(id, charge$$3);
            charge$$3.date = ((LocalDate) parcel.readSerializable());
            charge$$3.isPayDayCharge = (parcel.readInt() == 1);
            charge$$3.sum = com.welrato.safecharge.data.model.Sum$$Parcelable.read(parcel, identityMap);
            // Binding the parcel id lets a later occurrence of this Charge in the same parcel
            // resolve to this instance.
            identityMap.put(identity, charge$$3);
            return charge$$3;
        }
    }

    @Override
    public Charge getParcel() {
        return charge$$0;
    }

}

/*
 * Parceler wrapper that lets a MonthChargeData travel inside an Android Parcel. A repeated
 * instance is written as its id only. A new one writes monthYear, sumInclusive, the denied count,
 * sum, the unknown count and day, in that order, delegating the nested objects to their own
 * wrappers. Each nullable Integer is stored as a marker int, -1 for null and 1 otherwise, followed
 * by the value only when one is present. read must consume exactly this sequence, or every later
 * field is misaligned.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MonthChargeData$$Parcelable
    implements Parcelable, ParcelWrapper<MonthChargeData>
{

    public static final MonthChargeData$$Parcelable.Creator<MonthChargeData$$Parcelable> CREATOR = new MonthChargeData$$Parcelable.Creator<MonthChargeData$$Parcelable>() {


        @Override
        public MonthChargeData$$Parcelable createFromParcel(Parcel parcel) {
            return new MonthChargeData$$Parcelable(MonthChargeData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MonthChargeData$$Parcelable[] newArray(int size) {
            return new MonthChargeData$$Parcelable[size] ;
        }
    };
    private MonthChargeData monthChargeData$$0;

    public MonthChargeData$$Parcelable(MonthChargeData monthChargeData$$2) {
        monthChargeData$$0 = monthChargeData$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(monthChargeData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MonthChargeData monthChargeData$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written into the current parcel.
        int identity = identityMap.getKey(monthChargeData$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id assigned by put goes first so read can register the rebuilt object under it.
            parcel.writeInt(identityMap.put(monthChargeData$$1));
            com.welrato.safecharge.data.model.MonthYear$$Parcelable.write(monthChargeData$$1.monthYear, parcel, flags, identityMap);
            com.welrato.safecharge.data.model.Sum$$Parcelable.write(monthChargeData$$1.sumInclusive, parcel, flags, identityMap);
            // Example: 5 is written as the ints 1 then 5, and null as a single -1 with no value
            // after it.
            if (monthChargeData$$1.numDeniedTransactions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(monthChargeData$$1.numDeniedTransactions);
            }
            com.welrato.safecharge.data.model.Sum$$Parcelable.write(monthChargeData$$1.sum, parcel, flags, identityMap);
            if (monthChargeData$$1.numUnknownTransactions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(monthChargeData$$1.numUnknownTransactions);
            }
            if (monthChargeData$$1.day == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(monthChargeData$$1.day);
            }
        }
    }

    public static MonthChargeData read(Parcel parcel, IdentityCollection identityMap) {
        MonthChargeData monthChargeData$$3;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MonthChargeData) identityMap.get(identity);
        } else {
            int id = identityMap.reserve();
            // The object is built with the no-args constructor and registered under a reserved
            // slot before its fields are read.
            monthChargeData$$3 = new MonthChargeData();
            identityMap.put(id, monthChargeData$$3);
            monthChargeData$$3.monthYear = com.welrato.safecharge.data.model.MonthYear$$Parcelable.read(parcel, identityMap);
            monthChargeData$$3.sumInclusive = com.welrato.safecharge.data.model.Sum$$Parcelable.read(parcel, identityMap);
            // The marker is read first. A negative marker yields null without consuming another
            // int; otherwise the following int is the value. Example: ints 1,5 give 5.
            monthChargeData$$3.numDeniedTransactions = ((parcel.readInt() < 0)?null:parcel.readInt());
            monthChargeData$$3.sum = com.welrato.safecharge.data.model.Sum$$Parcelable.read(parcel, identityMap);
            monthChargeData$$3.numUnknownTransactions = ((parcel.readInt() < 0)?null:parcel.readInt());
            // day is last in write as well, so the whole record is consumed before the id binding
            // below.
            monthChargeData$$3.day = ((parcel.readInt() < 0)?null:parcel.readInt());
            // Binding the parcel id lets a later reference to the same object in this parcel
            // resolve to this instance.
            identityMap.put(identity, monthChargeData$$3);
            return monthChargeData$$3;
        }
    }

    @Override
    public MonthChargeData getParcel() {
        return monthChargeData$$0;
    }

}

/*
 * Parceler wrapper that lets a MonthChargeDataExtended travel inside an Android Parcel. A repeated
 * instance is written as its id only. A new one writes differenceFromLastMonth first, then the
 * inherited fields: monthYear, sumInclusive, the denied count, sum, the unknown count and day. The
 * nested objects go through their own wrappers, and each nullable Integer is a marker int (-1 for
 * null, 1 otherwise) followed by the value only when present. read uses the identical order, so
 * any field added to one side must be added to the other in the same position.
 */
package com.welrato.safecharge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MonthChargeDataExtended$$Parcelable
    implements Parcelable, ParcelWrapper<MonthChargeDataExtended>
{

    public static final MonthChargeDataExtended$$Parcelable.Creator<MonthChargeDataExtended$$Parcelable> CREATOR = new MonthChargeDataExtended$$Parcelable.Creator<MonthChargeDataExtended$$Parcelable>() {


        @Override
        public MonthChargeDataExtended$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each top-level parcel means ids start over in every
            // parcel.
            return new MonthChargeDataExtended$$Parcelable(MonthChargeDataExtended$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MonthChargeDataExtended$$Parcelable[] newArray(int size) {
            return new MonthChargeDataExtended$$Parcelable[size] ;
        }
    };
    private MonthChargeDataExtended monthChargeDataExtended$$0;

    public MonthChargeDataExtended$$Parcelable(MonthChargeDataExtended monthChargeDataExtended$$2) {
        monthChargeDataExtended$$0 = monthChargeDataExtended$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(monthChargeDataExtended$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(MonthChargeDataExtended monthChargeDataExtended$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written into the current parcel.
        int identity = identityMap.getKey(monthChargeDataExtended$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id assigned by put is written before any field, and read keys the rebuilt object
            // by it.
            parcel.writeInt(identityMap.put(monthChargeDataExtended$$1));
            // The subclass field comes first here, unlike MonthChargeData$$Parcelable, so the two
            // layouts cannot read each other's data.
            com.welrato.safecharge.data.model.Sum$$Parcelable.write(monthChargeDataExtended$$1.differenceFromLastMonth, parcel, flags, identityMap);
            com.welrato.safecharge.data.model.MonthYear$$Parcelable.write(monthChargeDataExtended$$1.monthYear, parcel, flags, identityMap);
            com.welrato.safecharge.data.model.Sum$$Parcelable.write(monthChargeDataExtended$$1.sumInclusive, parcel, flags, identityMap);
            // Example: 2 denied transactions are written as 1 then 2, and null as a lone -1.
            if (monthChargeDataExtended$$1.numDeniedTransactions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(monthChargeDataExtended$$1.numDeniedTransactions);
            }
            com.welrato.safecharge.data.model.Sum$$Parcelable.write(monthChargeDataExtended$$1.sum, parcel, flags, identityMap);
            if (monthChargeDataExtended$$1.numUnknownTransactions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(monthChargeDataExtended$$1.numUnknownTransactions);
            }
            if (monthChargeDataExtended$$1.day == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(monthChargeDataExtended$$1.day);
            }
        }
    }

    public static MonthChargeDataExtended read(Parcel parcel, IdentityCollection identityMap) {
        MonthChargeDataExtended monthChargeDataExtended$$3;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id belongs to an object still being filled, which means the parcel refers
            // back into an unfinished instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MonthChargeDataExtended) identityMap.get(identity);
        } else {
            // Reserve a slot, create the object with the no-args constructor and register it
            // before reading nested values.
            int id = identityMap.reserve();
            monthChargeDataExtended$$3 = new MonthChargeDataExtended();
            identityMap.put(id, monthChargeDataExtended$$3);
            monthChargeDataExtended$$3.differenceFromLastMonth = com.welrato.safecharge.data.model.Sum$$Parcelable.read(parcel, identityMap);
            monthChargeDataExtended$$3.monthYear = com.welrato.safecharge.data.model.MonthYear$$Parcelable.read(parcel, identityMap);
            monthChargeDataExtended$$3.sumInclusive = com.welrato.safecharge.data.model.Sum$$Parcelable.read(parcel, identityMap);
            // A negative marker yields null without reading a value. Otherwise the next int is the
            // count, so markers and values stay aligned with write.
            monthChargeDataExtended$$3.numDeniedTransactions = ((parcel.readInt() < 0)?null:parcel.readInt());
            monthChargeDataExtended$$3.sum = com.welrato.safecharge.data.model.Sum$$Parcelable.read(parcel, identityMap);
            monthChargeDataExtended$$3.numUnknownTransactions = ((parcel.readInt() < 0)?null:parcel.readInt());
            // day is the last field written, so after this read the whole record has been
            // consumed.
            monthChargeDataExtended$$3.day = ((parcel.readInt() < 0)?null:parcel.readInt());
            // Binding the parcel id lets a later occurrence of this object in the same parcel
            // resolve to this instance.
            identityMap.put(identity, monthChargeDataExtended$$3);
            return monthChargeDataExtended$$3;
        }
    }

    @Override
    public MonthChargeDataExtended getParcel() {
        return monthChargeDataExtended$$0;
    }

}

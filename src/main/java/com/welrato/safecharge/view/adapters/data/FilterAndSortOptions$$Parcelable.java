/*
 * Converts a FilterAndSortOptions to and from a Parcel: an identity int, then the filter and sort
 * order as enum names (null kept as null), then the extra data through Java serialization. Unlike
 * the other wrappers, the object is built with its three-argument constructor only after every
 * field is read. It is then registered under both the reserved identity and the parcel identity.
 */
package com.welrato.safecharge.view.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FilterAndSortOptions$$Parcelable implements Parcelable, ParcelWrapper<FilterAndSortOptions> {

    public static final Parcelable.Creator<FilterAndSortOptions$$Parcelable> CREATOR = new Parcelable.Creator<FilterAndSortOptions$$Parcelable>() {
        @Override
        public FilterAndSortOptions$$Parcelable createFromParcel(Parcel parcel) {
            return new FilterAndSortOptions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FilterAndSortOptions$$Parcelable[] newArray(int size) {
            return new FilterAndSortOptions$$Parcelable[size];
        }
    };
    private FilterAndSortOptions filterAndSortOptions;

    public FilterAndSortOptions$$Parcelable(FilterAndSortOptions options) {
        filterAndSortOptions = options;
    }

    public static FilterAndSortOptions read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known finished identity returns the shared instance, while a reserved one signals a
        // cycle.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FilterAndSortOptions) identityCollection.get(identity);
        }
        int reservedIdentity = identityCollection.reserve();
        String filterName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException when the name matches no Filter constant,
        // for example if a constant was renamed between write and read.
        Filter filter = filterName == null ? null : Enum.valueOf(Filter.class, filterName);
        String sortOrderName = parcel.readString();
        // Arguments are evaluated left to right, so readSerializable runs after both names are
        // read, matching write's order.
        FilterAndSortOptions filterAndSortOptions = new FilterAndSortOptions(filter, sortOrderName == null ? null : Enum.valueOf(SortOrder.class, sortOrderName), (Serializable) parcel.readSerializable());
        // Registration waits for the constructor because fields are passed into it; nothing read
        // here can refer back to the object.
        identityCollection.put(reservedIdentity, filterAndSortOptions);
        identityCollection.put(identity, filterAndSortOptions);
        return filterAndSortOptions;
    }

    public static void write(FilterAndSortOptions filterAndSortOptions, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(filterAndSortOptions);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(filterAndSortOptions));
        // Enums are written by name(), so reordering constants keeps parcels readable but renaming
        // them does not.
        parcel.writeString(filterAndSortOptions.filter == null ? null : filterAndSortOptions.filter.name());
        parcel.writeString(filterAndSortOptions.sortOrder == null ? null : filterAndSortOptions.sortOrder.name());
        // writeSerializable throws a RuntimeException if data reaches any object that is not
        // serializable.
        parcel.writeSerializable(filterAndSortOptions.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(filterAndSortOptions, parcel, flags, new IdentityCollection());
    }

    @Override
    public FilterAndSortOptions getParcel() {
        return filterAndSortOptions;
    }
}

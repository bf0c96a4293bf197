/*
 * Lets a Parceler field hold any object by wrapping it with Parcels into a Parcelable on write and
 * unwrapping it on read. The null-aware base class deals with null values, so both methods receive
 * only non-null ones.
 */
package com.welrato.safecharge.utils.parcel;

import android.os.Parcel;

import org.parceler.Parcels;
import org.parceler.converter.NullableParcelConverter;

public class ParcelsWrapperConverter extends NullableParcelConverter<Object> {

    @Override
    public Object nullSafeFromParcel(Parcel parcel) {
        return Parcels.unwrap(parcel.readParcelable(ParcelsWrapperConverter.class.getClassLoader()));
    }

    @Override
    public void nullSafeToParcel(Object input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }
}

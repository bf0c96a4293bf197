/*
 * Parcel form of Image: after the identity int, three strings are stored in the order big, medium,
 * followUp, each possibly null since Parcel strings carry null. A repeated instance within one
 * parcel is written only as its identity.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<Image>
{

    public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Creator<Image$$Parcelable>() {


        public Image$$Parcelable createFromParcel(Parcel parcel) {
            return new Image$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size] ;
        }

    }
    ;
    private Image image;

    public Image$$Parcelable(Image image) {
        this.image = image;
    }

    public static Image read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            // The empty Image is registered under its reservation before its strings are read,
            // then under its own identity once filled.
            Image image = new Image();
            identityMap.put(reservation, image);
            // Must match write's order exactly; swapping two reads would silently exchange the
            // values instead of failing.
            image.big = parcel.readString();
            image.medium = parcel.readString();
            image.followUp = parcel.readString();
            identityMap.put(identity, image);
            return image;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Image)identityMap.get(identity);
        }
    }

    /**
     * getKey returns -1 for an instance not yet seen in this parcel; put then assigns it an
     * identity, which is written ahead of the strings.
     */
    public static void write(Image image, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(image);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(image));
            parcel.writeString(image.big);
            parcel.writeString(image.medium);
            parcel.writeString(image.followUp);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Image getParcel() {
        return image;
    }

    /**
     * Fresh identity map per call, so nothing is shared with earlier parcels.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(image, parcel, i, new IdentityCollection());
    }

}

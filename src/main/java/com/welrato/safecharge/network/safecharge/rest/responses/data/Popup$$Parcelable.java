/*
 * Writes a Popup's three strings into an Android Parcel and rebuilds a Popup from them, wrapping
 * the instance as a Parcelable. Each Popup written gets an integer key in an IdentityCollection.
 * When the same instance comes up again, only that key is written, and read returns the instance
 * already stored under it.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Popup$$Parcelable
    implements Parcelable, ParcelWrapper<Popup>
{

    /**
     * Each decode starts a new identity map, so keys only mean something within one parcel.
     */
    public static final Parcelable.Creator<Popup$$Parcelable> CREATOR = new Creator<Popup$$Parcelable>() {


        public Popup$$Parcelable createFromParcel(Parcel parcel) {
            return new Popup$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Popup$$Parcelable[] newArray(int size) {
            return new Popup$$Parcelable[size] ;
        }

    }
    ;
    private Popup popup;

    public Popup$$Parcelable(Popup popup) {
        this.popup = popup;
    }

    public static Popup read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            Popup popup = new Popup();
            identityMap.put(reservation, popup);
            // The order is cta, title, body. It differs from the field order in Popup but must
            // match write exactly, or the strings land in the wrong fields.
            popup.cta = parcel.readString();
            popup.title = parcel.readString();
            popup.body = parcel.readString();
            identityMap.put(identity, popup);
            return popup;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Popup)identityMap.get(identity);
        }
    }

    public static void write(Popup popup, Parcel parcel, int i, IdentityCollection identityMap) {
        // -1 means this instance is not yet in the map.
        int identity = identityMap.getKey(popup);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(popup));
            parcel.writeString(popup.cta);
            parcel.writeString(popup.title);
            parcel.writeString(popup.body);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Popup getParcel() {
        return popup;
    }

    /**
     * A fresh map for each top-level write means keys start from an empty collection in every
     * parcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(popup, parcel, i, new IdentityCollection());
    }

}

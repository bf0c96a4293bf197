/*
 * Parcel form of ListItem: an identity int, then title and content as strings, either of which may
 * be null. Within one parcel a repeated instance is stored only as its identity, and read returns
 * the object already rebuilt for it.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListItem$$Parcelable
    implements Parcelable, ParcelWrapper<ListItem>
{

    public static final Parcelable.Creator<ListItem$$Parcelable> CREATOR = new Creator<ListItem$$Parcelable>() {


        public ListItem$$Parcelable createFromParcel(Parcel parcel) {
            return new ListItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ListItem$$Parcelable[] newArray(int size) {
            return new ListItem$$Parcelable[size] ;
        }

    }
    ;
    private ListItem listItem;

    public ListItem$$Parcelable(ListItem listItem) {
        this.listItem = listItem;
    }

    /**
     * Reads must mirror write: identity, then title, then content; any change to one side must be
     * made to the other.
     */
    public static ListItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            // Registered under its reservation before its strings are read, then under its own
            // identity once filled.
            ListItem listItem = new ListItem();
            identityMap.put(reservation, listItem);
            listItem.title = parcel.readString();
            listItem.content = parcel.readString();
            identityMap.put(identity, listItem);
            return listItem;
        } else {
            // A reserved identity here means the instance is still being built, so the read cannot
            // go on and throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ListItem)identityMap.get(identity);
        }
    }

    public static void write(ListItem listItem, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(listItem);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(listItem));
            parcel.writeString(listItem.title);
            parcel.writeString(listItem.content);
        }
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public ListItem getParcel() {
        return listItem;
    }

    /**
     * Fresh identity map per call, so back-references stay inside this one parcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(listItem, parcel, i, new IdentityCollection());
    }

}

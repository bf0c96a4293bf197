/*
 * Parcel form of Display: read and write share an IdentityCollection so each instance is written
 * once, with later references reduced to its identity. Each nullable field is stored as a marker
 * int followed, when present, by its value.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Display$$Parcelable
    implements Parcelable, ParcelWrapper<Display>
{

    public static final Parcelable.Creator<Display$$Parcelable> CREATOR = new Creator<Display$$Parcelable>() {


        public Display$$Parcelable createFromParcel(Parcel parcel) {
            return new Display$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Display$$Parcelable[] newArray(int size) {
            return new Display$$Parcelable[size] ;
        }

    }
    ;
    private Display display;

    public Display$$Parcelable(Display display) {
        this.display = display;
    }

    /**
     * Unlike a constructor-built type, the empty Display is registered under its reservation
     * before its fields are read, so it exists in the map while the fields are filled.
     */
    public static Display read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            Display display = new Display();
            identityMap.put(reservation, display);
            // Reads the marker first and the value only when the marker is non-negative: a stored
            // 1, 7 gives priority 7, while a stored -1 gives null and consumes just one int.
            display.priority = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            // Same layout for notification: 1, 1 gives true, 1, 0 gives false, and -1 gives null.
            display.notification = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            identityMap.put(identity, display);
            return display;
        } else {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Display)identityMap.get(identity);
        }
    }

    public static void write(Display display, Parcel parcel, int i, IdentityCollection identityMap) {
        int identity = identityMap.getKey(display);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(display));
            // The marker -1 means null and 1 means a value follows, so null and zero stay
            // distinct.
            if (display.priority == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(display.priority);
            }
            if (display.notification == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(display.notification ? 1 : 0);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public Display getParcel() {
        return display;
    }

    /**
     * A new IdentityCollection per call means back-references never reach across separate parcels.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(display, parcel, i, new IdentityCollection());
    }

}

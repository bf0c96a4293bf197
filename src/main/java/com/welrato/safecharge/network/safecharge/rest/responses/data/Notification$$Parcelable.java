/*
 * Wraps a Notification as an Android Parcelable, tracking instances with Parceler's
 * IdentityCollection. writeToParcel starts a fresh collection and calls write, which stores an int
 * identity followed by title and content, or only the identity when that instance was already
 * written. createFromParcel mirrors this through read, which builds a new object for an unseen
 * identity and returns the earlier instance for a repeated one.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable
    implements Parcelable, ParcelWrapper<Notification>
{

    /**
     * Android finds this static CREATOR by name to rebuild wrappers from a parcel; each parcel
     * read gets its own IdentityCollection.
     */
    public static final Parcelable.Creator<Notification$$Parcelable> CREATOR = new Creator<Notification$$Parcelable>() {


        public Notification$$Parcelable createFromParcel(Parcel parcel) {
            return new Notification$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Notification$$Parcelable[] newArray(int size) {
            return new Notification$$Parcelable[size] ;
        }

    }
    ;
    private Notification notification;

    public Notification$$Parcelable(Notification notification) {
        this.notification = notification;
    }

    public static Notification read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // Reserve a slot first so nested references to this instance can be resolved
            int reservation = identityMap.reserve();
            Notification notification = new Notification();
            identityMap.put(reservation, notification);
            // Title then content: this order must match write, or the two fields come back
            // swapped.
            notification.title = parcel.readString();
            notification.content = parcel.readString();
            identityMap.put(identity, notification);
            return notification;
        } else {
            // An identity that is reserved but not yet filled belongs to an instance still being
            // built, so a reference back to it cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Notification)identityMap.get(identity);
        }
    }

    public static void write(Notification notification, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet registered in this collection.
        int identity = identityMap.getKey(notification);
        if (identity != -1) {
            // Already written: only a back-reference is stored
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which read later finds
            // missing from its map and stores the rebuilt object under.
            parcel.writeInt(identityMap.put(notification));
            parcel.writeString(notification.title);
            parcel.writeString(notification.content);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Notification getParcel() {
        return notification;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(notification, parcel, i, new IdentityCollection());
    }

}

/*
 * Converts an LCAccountInfo to and from an Android Parcel. An IdentityCollection records the
 * instances already handled, so a shared object is written in full once and then referred to by
 * its id. The CREATOR and writeToParcel each start a fresh collection and delegate to the static
 * read and write. Those two methods must handle the same fields in exactly the same order:
 * identity, username string, Owner record, then a nullable version. The Owner goes through its own
 * wrapper and uses the same collection.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.data.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.data.model.creditcard.Owner$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LCAccountInfo$$Parcelable implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.leumicard.data.data.LCAccountInfo> {

    /**
     * Android rebuilds the wrapper through this; each parcel starts its own IdentityCollection, so
     * ids only resolve within that one parcel.
     */
    public static final Parcelable.Creator<LCAccountInfo$$Parcelable> CREATOR = new Creator<LCAccountInfo$$Parcelable>() {
        @Override
        public LCAccountInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new LCAccountInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LCAccountInfo$$Parcelable[] newArray(int size) {
            return new LCAccountInfo$$Parcelable[size];
        }
    };
    private LCAccountInfo accountInfo;

    public LCAccountInfo$$Parcelable(LCAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public static LCAccountInfo read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        if (identitycollection.containsKey(identity)) {
            if (identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LCAccountInfo) identitycollection.get(identity);
        } else {
            // The slot is reserved before the nested Owner is read, so an Owner pointing back to
            // this id is caught as a loop. The object is stored under the reservation once
            // constructed, then under the identity read from the parcel.
            int reservation = identitycollection.reserve();
            String deviceId = parcel.readString();
            Owner mainOwner = Owner$$Parcelable.read(parcel, identitycollection);
            LCAccountInfo accountInfo = new LCAccountInfo(deviceId, mainOwner);
            identitycollection.put(reservation, accountInfo);
            // Version is not a constructor argument, so it is set afterwards. The first int is
            // only a presence marker (write emits -1 for null and 1 otherwise); the second int is
            // the value.
            com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper.setVersion(accountInfo, parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : null);
            identitycollection.put(identity, accountInfo);
            return accountInfo;
        }
    }

    public static void write(LCAccountInfo accountInfo, Parcel parcel, int i, IdentityCollection identitycollection) {
        // -1 means this instance has not been written in this parcel yet; otherwise only its id is
        // written, and read returns the earlier instance.
        int id = identitycollection.getKey(accountInfo);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identitycollection.put(accountInfo));
            parcel.writeString(com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper.getUsername(accountInfo));
            Owner$$Parcelable.write(com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper.getOwner(accountInfo), parcel, i, identitycollection);
            if (com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper.getVersion(accountInfo) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper.getVersion(accountInfo));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(accountInfo, parcel, flags, new IdentityCollection());
    }

    @Override
    public LCAccountInfo getParcel() {
        return accountInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Lets an NLCAccountInfo travel in an Android Parcel. write puts an identity id, then the
 * username, the owner through Owner$$Parcelable and a nullable version, and read consumes the same
 * values in the same order, so the two must change together. An IdentityCollection shared across
 * nested calls turns a repeated instance into just its id and flags instance loops.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.Owner$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NLCAccountInfo$$Parcelable implements Parcelable, ParcelWrapper<NLCAccountInfo> {
    private NLCAccountInfo account;

    public NLCAccountInfo$$Parcelable(NLCAccountInfo account) {
        this.account = account;
    }

    @Override
    public NLCAccountInfo getParcel() {
        return account;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each top-level write starts a new identity map, so ids only refer to instances within
        // this one parcel.
        write(account, dest, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NLCAccountInfo$$Parcelable> CREATOR = new Parcelable.Creator<NLCAccountInfo$$Parcelable>() {
        public NLCAccountInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new NLCAccountInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public NLCAccountInfo$$Parcelable[] newArray(int size) {
            return new NLCAccountInfo$$Parcelable[size];
        }
    };

    public static NLCAccountInfo read(Parcel parcel, IdentityCollection identityMap) {
        int _id = parcel.readInt();
        if (identityMap.containsKey(_id)) {
            // A reserved but unfilled id means this instance is still being built further up the
            // stack, so a reference back to it cannot be resolved.
            if (identityMap.isReserved(_id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NLCAccountInfo) identityMap.get(_id);
        }
        // Reserving before the owner is read lets a nested reference back to this account be
        // caught by the check above.
        int key = identityMap.reserve();

        NLCAccountInfo instance = new NLCAccountInfo(
                parcel.readString(),
                Owner$$Parcelable.read(parcel, identityMap)
        );

        identityMap.put(key, instance);
        // The first int is a presence flag; only a non-negative flag is followed by a second int
        // holding the version.
        AccountInfo$$PackageHelper.setVersion(instance, (parcel.readInt() < 0)?null:Integer.valueOf(parcel.readInt()));
        identityMap.put(_id, instance);
        return instance;
    }

    public static void write(NLCAccountInfo instance, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written in this parcel; any other value is
        // written alone as a back-reference.
        int _id = identityMap.getKey(instance);
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            parcel.writeInt(_id = identityMap.put(instance));
            parcel.writeString(AccountInfo$$PackageHelper.getUsername(instance));
            Owner$$Parcelable.write(AccountInfo$$PackageHelper.getOwner(instance), parcel, flags, identityMap);
            // A null version writes only -1, while version 3 writes 1 then 3, matching the one or
            // two reads in read.
            if (AccountInfo$$PackageHelper.getVersion(instance) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(AccountInfo$$PackageHelper.getVersion(instance));
            }
        }
    }
}

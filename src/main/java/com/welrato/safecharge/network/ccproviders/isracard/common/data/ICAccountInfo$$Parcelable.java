/*
 * Writes an ICAccountInfo into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an object reached twice is written once and afterwards referred to by
 * its key. Fields go out in a fixed order (identity key, username, Owner, then version with a null
 * marker), and read must consume them in exactly that order.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.data.model.creditcard.Owner$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class ICAccountInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ICAccountInfo>
{

  private ICAccountInfo icAccountInfo;

  public ICAccountInfo$$Parcelable(ICAccountInfo icAccountInfo) {
    this.icAccountInfo = icAccountInfo;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(icAccountInfo, parcel, flags, new IdentityCollection());
  }

  /**
   * A known object is written only as its existing key; a new one is given a key before its
   * fields, so nested Owner references back to it resolve to that key.
   */
  public static void write(ICAccountInfo object, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identityKey = identityMap.getKey(object);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      int newIdentityKey = identityMap.put(object);
      parcel.writeInt(newIdentityKey);
      parcel.writeString(AccountInfo$$PackageHelper.getUsername(object));
      Owner$$Parcelable.write(AccountInfo$$PackageHelper.getOwner(object), parcel, flags, identityMap);
      // Version is written as -1 when null, otherwise as 1 followed by the value, for example 1
      // then 3 for version 3.
      if (AccountInfo$$PackageHelper.getVersion(object) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(AccountInfo$$PackageHelper.getVersion(object));
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ICAccountInfo getParcel() {
    return icAccountInfo;
  }

  public static final Parcelable.Creator<ICAccountInfo$$Parcelable> CREATOR = new Parcelable.Creator<ICAccountInfo$$Parcelable>() {


    @Override
    public ICAccountInfo$$Parcelable createFromParcel(Parcel parcel) {
      return new ICAccountInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ICAccountInfo$$Parcelable[] newArray(int size) {
      return new ICAccountInfo$$Parcelable[size];
    }
  };

  public static ICAccountInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identityKey = parcel.readInt();
    if (identityMap.containsKey(identityKey)) {
      // A reserved key means the instance is still being built, so meeting it again is a reference
      // cycle that cannot be rebuilt.
      if (identityMap.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ICAccountInfo) identityMap.get(identityKey);
    }
    int reservedKey = identityMap.reserve();
    String username = parcel.readString();
    Owner owner = Owner$$Parcelable.read(parcel, identityMap);
    ICAccountInfo icAccountInfo = new ICAccountInfo(username, owner);
    identityMap.put(reservedKey, icAccountInfo);
    // The first readInt is the marker; only when it is not negative does the second readInt fetch
    // the value, matching the two ints written for a non-null version.
    AccountInfo$$PackageHelper.setVersion(icAccountInfo, parcel.readInt() < 0 ? null : parcel.readInt());
    identityMap.put(identityKey, icAccountInfo);
    return icAccountInfo;
  }
}

/*
 * Serializes a CalAccountInfo into an Android Parcel and back with Parceler. write emits an
 * identity handle, the username, the owner (through Owner$$Parcelable with the same
 * IdentityCollection), then a null flag and the version. read consumes the fields in exactly that
 * order, so the two methods must change together. An object already seen in one pass is written as
 * a bare handle and read back as the same instance.
 */
package com.welrato.safecharge.network.ccproviders.cal.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.AccountInfo$$PackageHelper;
import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.data.model.creditcard.Owner$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalAccountInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo> {

  private com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo calAccountInfo;

  public CalAccountInfo$$Parcelable(com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo calAccountInfo) {
    this.calAccountInfo = calAccountInfo;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(calAccountInfo, parcel, flags, new IdentityCollection());
  }

  public static void write(com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo calAccountInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means this object has not been written in the current pass. Any other value is its
    // earlier handle, and only that handle is emitted.
    int handle = identityCollection.getKey(calAccountInfo);
    if (handle != -1) {
      parcel.writeInt(handle);
    } else {
      parcel.writeInt(identityCollection.put(calAccountInfo));
      parcel.writeString(AccountInfo$$PackageHelper.getUsername(calAccountInfo));
      Owner$$Parcelable.write(AccountInfo$$PackageHelper.getOwner(calAccountInfo), parcel, flags, identityCollection);
      // The nullable Integer is encoded as a flag: -1 for null, or 1 followed by the value. For
      // example, version 3 writes 1 and then 3.
      if (AccountInfo$$PackageHelper.getVersion(calAccountInfo) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(AccountInfo$$PackageHelper.getVersion(calAccountInfo).intValue());
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo getParcel() {
    return calAccountInfo;
  }

  public static final Parcelable.Creator<com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo$$Parcelable> CREATOR = new Parcelable.Creator<com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo$$Parcelable>() {
    @Override public com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo$$Parcelable createFromParcel(
        Parcel parcel) {
      return new com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo$$Parcelable[] newArray(int size) {
      return new com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo$$Parcelable[size];
    }
  };

  public static com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo read(Parcel parcel,
      IdentityCollection identityCollection) {
    int handle = parcel.readInt();
    // A known handle means the object was already read. If its slot is still only reserved, the
    // object is mid-construction further up the call chain, so reading stops with an exception.
    if (identityCollection.containsKey(handle)) {
      if (identityCollection.isReserved(handle)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo) identityCollection.get(handle);
    }
    // The slot is reserved before nested fields are read, so a reference back to this object while
    // the Owner is read is detected as a loop.
    int reservedHandle = identityCollection.reserve();
    String username = ((String) parcel.readString());
    Owner owner = Owner$$Parcelable.read(parcel, identityCollection);
    com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo calAccountInfo = new com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo(username, owner);
    identityCollection.put(reservedHandle, calAccountInfo);
    // The first readInt is the null flag; the second, the value, is consumed only when the flag is
    // non-negative. The version is set after construction because the constructor takes only the
    // username and owner.
    AccountInfo$$PackageHelper.setVersion(calAccountInfo, parcel.readInt() < 0 ? null : parcel.readInt());
    identityCollection.put(handle, calAccountInfo);
    return calAccountInfo;
  }

}
